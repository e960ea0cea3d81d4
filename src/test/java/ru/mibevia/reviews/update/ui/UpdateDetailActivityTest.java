/*
 * Opens UpdateDetailActivity for a review id and an update id against a server started with
 * StandIn.DATA, then waits for its texts. Update 21 of review 1 must show its text and title,
 * while update 99 must produce the no-longer-exists message. open returns the window's decor view
 * so findText searches the whole screen.
 */
package ru.mibevia.reviews.update.ui;

import static org.junit.Assert.assertNotNull;
import static ru.mibevia.reviews.review.detail.ui.StandIn.await;
import static ru.mibevia.reviews.review.detail.ui.StandIn.findText;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.mibevia.reviews.review.detail.ui.StandIn;
import stub.server.ApiServer;

/**
 * One update loaded from the API stand-in by its ids, and the message for an update that no
 * longer exists.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDetailActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class, started from StandIn's prepared data.
        server = StandIn.start(StandIn.DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static View open(int reviewId, int updateId) {
        return Robolectric.buildActivity(UpdateDetailActivity.class,
                UpdateDetailActivity.createIntent(RuntimeEnvironment.getApplication(), reviewId, updateId))
                .setup().visible().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheUpdateLoadedByItsIds() {
        View root = open(1, 21);
        await("the update", () -> findText(root, "Starts at minus thirty.") != null);
        assertNotNull(findText(root, "First winter"));
    }

    @Test
    public void missingUpdateSaysItNoLongerExists() {
        // Update 99 is not in the data, so the screen must show its missing message instead of an
        // update.
        View root = open(1, 99);
        await("the message", () -> findText(root, "This update no longer exists") != null);
    }
}
