/*
 * Routes the car-specs compose screen to other screens and back. The constructor creates two
 * counting activity requests once. The text request opens the review text screen: its cancel asks
 * the fill listener to refresh, and its success asks it to return the draft. The model request
 * opens the firm/model picker, and both its success and its cancel feed handleModelResult. Results
 * go to nullable listeners that are set later, so a result that arrives while no listener is set
 * is dropped. finishWithDraft ends the hosting activity with RESULT_OK and the draft id.
 */
package ru.mibevia.reviews.review.compose.car.router;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.dictionary.bulls.ui.model.SingleResult;

import ru.mibevia.reviews.core.dictionary.single.SingleParentSelectActivity;
import ru.mibevia.reviews.review.compose.car.ui.ComposeCarSpecsController;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.review.compose.text.ui.ComposeReviewTextActivity;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSelectionListener;

public class ComposeCarSpecsRouter {
    private final ActivityRouter router;
    private final ActivityRequest textRequest;
    private final ActivityRequest modelRequest;

    @Nullable
    private ModelSelectionListener modelListener;
    @Nullable
    private ComposeCarSpecsController.FillReviewResultListener fillResultListener;

    public ComposeCarSpecsRouter(final ActivityRouter router,
                                 final CountingActivityRequestFactory requestFactory) {
        this.router = router;

        textRequest = requestFactory.createRequest();
        textRequest.setCancelListener(this::onTextRequestCancelled)
                .setSuccessListener(this::onTextRequestSucceeded);

        modelRequest = requestFactory.createRequest();
        // Cancel goes to the same handler as success. handleModelResult ignores a null intent, so
        // a cancel without data does nothing, while one that carries data is still applied.
        modelRequest.setSuccessListener(this::handleModelResult)
                .setCancelListener(this::handleModelResult);
    }

    private void onTextRequestCancelled(Intent data) {
        if (fillResultListener != null) {
            fillResultListener.onRefreshRequested();
        }
    }

    private void onTextRequestSucceeded(Intent data) {
        if (fillResultListener != null) {
            fillResultListener.onDraftReturned();
        }
    }

    public void openModelPicker() {
        final Intent intent = SingleParentSelectActivity.createIntent(router.getActivity(),
                true, false);
        modelRequest.start(intent);
    }

    public void openReviewText() {
        final Intent intent = ComposeReviewTextActivity.createIntent(this.router.getActivity());
        textRequest.start(intent);
    }

    public void setModelListener(@Nullable final ModelSelectionListener modelListener) {
        this.modelListener = modelListener;
    }

    public void setFillResultListener(@Nullable final ComposeCarSpecsController.FillReviewResultListener fillResultListener) {
        this.fillResultListener = fillResultListener;
    }

    public void finishWithDraft(final ComposeReviewDraft draft) {
        Intent intent = new Intent();
        // Only the draft id goes back to the caller, under extra_review_id; the draft object
        // itself is not put in the result.
        intent.putExtra("extra_review_id", draft.id);
        router.finishWithResult(Activity.RESULT_OK, intent);
    }

    private void handleModelResult(@Nullable final Intent data) {
        if (data != null) {

            // parentId is passed on as the firm and childId as the model. Either one may be null,
            // and both are handed to the listener unchecked.
            final SingleResult singleResult = SingleResult.fromIntent(data);
            Integer firmId = singleResult.parentId;
            Integer modelId = singleResult.childId;

            if (modelListener != null) {
                modelListener.onModelSelected(firmId, modelId);
            }
        }
    }
}
