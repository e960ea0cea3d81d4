/*
 * Decides, after a child screen returns, whether the firm select screen should close as well,
 * passing the child's intent on unchanged with RESULT_OK.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import android.app.Activity;
import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRouter;

public class FirmSelectActivityRouter {

    private final ActivityRouter activityRouter;

    public FirmSelectActivityRouter(ActivityRouter activityRouter) {
        this.activityRouter = activityRouter;
    }

    public void onResult(int requestCode, int resultCode, Intent result) {
        // 1 - selected cars screen, 0 - model select screen, 888 - finish the whole selection
        if ((requestCode == 1 || requestCode == 0)
                && resultCode == 888) {

            // For example, model select returning 888 makes the firm screen finish with that same
            // intent, so the caller receives the final selection directly. Any other request or
            // result code is ignored here.
            activityRouter.finishWithResult(Activity.RESULT_OK, result);
        }
    }
}
