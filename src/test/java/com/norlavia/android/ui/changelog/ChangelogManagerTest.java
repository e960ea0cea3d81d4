/*
 * Launches the app against a local API server and checks the changelog dialog through
 * ShadowDialog. The last seen version is kept in shared preferences by PrefsVersionRepository. A
 * stored version older than the manifest's makes launch show only newer entries, and closing the
 * dialog records the current version. With no version stored, launch records the current version
 * and shows nothing.
 */
package com.norlavia.android.ui.changelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.ui.changelog.repository.PrefsVersionRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.mibevia.reviews.auth.ui.StartedApp;
import stub.server.ApiServer;

/** The app's own changelog (res/raw/changelog.json) and manifest version (19), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChangelogManagerTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartedApp.pointApiHostHere();
        server = StartedApp.server("{\"firm\": [], \"model\": [], \"region\": [], \"city\": [], \"reviews\": []}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startAfterAnUpdateShowsTheNewerEntriesOnce() throws Exception {
        PrefsVersionRepository versions = new PrefsVersionRepository(RuntimeEnvironment.getApplication());
        // A stored version below the manifest's makes this launch the first one after an update.
        versions.setVersion(18);

        StartedApp.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1.9"));
        // Entries for 1.9 are shown, but those for 1.8, already seen, are not.
        assertFalse(shown, shown.contains("1.8"));
        dialog.findViewById(R.id.cms_clog_btn_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog stores the current version, which is what keeps it from showing
        // again.
        assertEquals(19, versions.getVersion());

        StartedApp.launch();
        // The second launch opens no new dialog, so the shown list still holds only the first one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void freshInstallShowsNoChangelog() throws Exception {
        StartedApp.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(19, new PrefsVersionRepository(RuntimeEnvironment.getApplication()).getVersion());
    }

    /**
     * Collects the text of every TextView under view, depth first, one line each. Other leaf views
     * add nothing because the loop runs only for ViewGroups. Each call idles the main looper first
     * so pending layout is done before text is read.
     */
    private static String texts(View view) {
        ShadowLooper.idleMainLooper();
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
