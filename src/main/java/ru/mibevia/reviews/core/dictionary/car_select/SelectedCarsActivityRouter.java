/*
 * Implements SelectedCarsRouter by putting a MultipleResult into a result intent under
 * "extra_multiple_result" on the activity that ActivityRouter supplies. returnResult only sets
 * RESULT_OK and leaves finishing to the caller. returnResultAndFinish sets code 888 and finishes
 * the activity itself.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.dictionary.bulls.ui.SelectedCarsRouter;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import ru.mibevia.reviews.settings.manager.SettingsManager;

public class SelectedCarsActivityRouter implements SelectedCarsRouter {

    private final ActivityRouter activityRouter;
    private final SettingsManager settingsManager;

    public SelectedCarsActivityRouter(ActivityRouter activityRouter, SettingsManager settingsManager) {
        this.activityRouter = activityRouter;
        this.settingsManager = settingsManager;
    }

    public void returnResult(MultipleResult multipleResult) {
        Intent intent = new Intent().putExtra("extra_multiple_result", (Parcelable) multipleResult);
        // A later setResult call replaces this one, so whichever path sets a result last before
        // finishing decides what the caller receives.
        activityRouter.getActivity().setResult(Activity.RESULT_OK, intent);
    }

    public void returnResultAndFinish(MultipleResult multipleResult) {
        Intent intent = new Intent().putExtra("extra_multiple_result", (Parcelable) multipleResult);
        // custom result code for a confirmed selection
        activityRouter.getActivity().setResult(888, intent);
        activityRouter.getActivity().finish();
    }
}
