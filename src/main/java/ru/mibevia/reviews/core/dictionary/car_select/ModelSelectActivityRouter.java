/*
 * Returns the model screen's selection to FirmSelectActivity under the extra_multiple_result key,
 * through the activity held by ActivityRouter. setSelectionResult only sets RESULT_OK and leaves
 * finishing to the caller. returnAndFinish sets result code 888 and finishes at once, so the firm
 * screen closes as well.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.dictionary.bulls.ui.ModelSelectRouter;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import ru.mibevia.reviews.settings.manager.SettingsManager;

public class ModelSelectActivityRouter implements ModelSelectRouter {

    private final ActivityRouter activityRouter;
    private final SettingsManager settingsManager;

    public ModelSelectActivityRouter(ActivityRouter activityRouter, SettingsManager settingsManager) {
        this.activityRouter = activityRouter;
        this.settingsManager = settingsManager;
    }

    /**
     * Safe to call more than once; the last setResult before the activity finishes is what the
     * firm screen receives.
     */
    public void setSelectionResult(MultipleResult allSelectedCars) {
        Intent resultIntent = new Intent().putExtra("extra_multiple_result", (Parcelable) allSelectedCars);
        activityRouter.getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Sets the result before finish, because a result set after finishing is not delivered to the
     * caller.
     */
    public void returnAndFinish(MultipleResult resultList) {
        Intent resultIntent = new Intent().putExtra("extra_multiple_result", (Parcelable) resultList);
        // 888 tells the firm select screen to finish as well
        activityRouter.getActivity().setResult(888, resultIntent);
        activityRouter.getActivity().finish();
    }
}
