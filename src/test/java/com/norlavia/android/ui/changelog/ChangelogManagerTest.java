package com.norlavia.android.ui.changelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.ui.changelog.repository.PrefsVersionRepository;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangelogManagerTest {

    private static final String LOGS = "[{\"versionCode\":5,\"versionText\":\"5.0\",\"header\":\"New\","
            + "\"isMajorHeader\":true,\"versionChanges\":[{\"text\":\"Faster search\",\"isMajor\":true}]}]";

    @Test
    public void changelogOfAnUpdateIsShownOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The raw changelog resource answers with logs up to version 5.
        Context context = new ContextWrapper(activity) {
            final Resources resources = new Resources(activity.getAssets(),
                    activity.getResources().getDisplayMetrics(), activity.getResources().getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    return new ByteArrayInputStream(LOGS.getBytes(StandardCharsets.UTF_8));
                }
            };

            @Override
            public Resources getResources() {
                return resources;
            }
        };
        DialogRegistry dialogs = new DialogRegistry(activity.getLifecycle());
        new PrefsVersionRepository(activity).setVersion(4);

        new ChangelogManager.Builder(context, 5, R.raw.changelog, new EnclosedStateRegistry("a"), dialogs).build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cms_clog_btn_close).performClick();
        assertFalse(dialog.isShowing());

        new ChangelogManager.Builder(context, 5, R.raw.changelog, new EnclosedStateRegistry("b"), dialogs).build().show();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(5, new PrefsVersionRepository(activity).getVersion());
    }
}
