/*
 * Talks to the remote review API. Each public method builds a request from a draft or model, runs
 * it through the shared HTTP client and parses the reply with a typed Gson parser. A reply without
 * data becomes a background-task exception carrying the response code, except in
 * getFramesAndGenerations, which returns the data as it is. validateAndSave chains the two draft
 * calls: it validates without throwing on field errors, inspects the errors itself, and calls
 * saveShortReview only when none of them blocks.
 */
package ru.mibevia.reviews.short_review.core.interact;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.httpbox.HttpBox;
import com.google.gson.Gson;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.short_review.car_opinion.api.SaveShortReviewMethod;
import ru.mibevia.reviews.short_review.car_specs.api.GetFramesAndGenerationsMethod;
import ru.mibevia.reviews.short_review.car_specs.model.FrameGenerationResult;
import ru.mibevia.reviews.short_review.core.api.ValidationMethod;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;
import ru.mibevia.reviews.short_review.core.model.ShortReviewValidationError;
import ru.mibevia.reviews.short_review.core.utils.ValidationErrorMapHelper;
import ru.mibevia.reviews.short_review.express_estimate.api.SaveExpressEstimateMethod;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateModel;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateResult;

@Singleton
public class ShortReviewRepository {
    private final HttpBox httpBox;
    private final GsonDromParser<ExpressEstimateResult> expressEstimateParser;
    private final GsonDromParser<ShortReviewValidationAndSaveResult> validationAndSaveParser;
    private final GsonDromParser<FrameGenerationResult> frameGenerationParser;
    /**
     * Decides which server validation errors block saving and which error code to surface.
     */
    private final ValidationErrorMapHelper errorMapHelper;

    public ShortReviewRepository(final HttpBox httpBox,
                                 final Gson gson) {
        this.httpBox = httpBox;
        this.expressEstimateParser = new GsonDromParser<>(gson, ExpressEstimateResult.class);
        this.validationAndSaveParser = new GsonDromParser<>(gson, ShortReviewValidationAndSaveResult.class);
        this.frameGenerationParser = new GsonDromParser<>(gson, FrameGenerationResult.class);
        errorMapHelper = new ValidationErrorMapHelper();
    }

    /**
     * When checkErrors is true, field errors are raised as an exception by checkValidationErrors.
     * When it is false, they stay in the returned result for the caller to inspect.
     */
    public ShortReviewValidationAndSaveResult validate(final ShortReviewDraft draft, boolean checkErrors) throws Exception {
        final ValidationMethod.Builder methodBuilder = new ValidationMethod.Builder(
                draft.comment, draft.carId, draft.appearanceMark, draft.chassisMark)
                .setBreakagies(draft.summary)
                .setDriveType(draft.comfortMark)
                .setFuelType(draft.reliabilityMark)
                .setGenerationNumber(draft.dynamicsMark)
                .setGenerationId(draft.safetyMark)
                .setRestylingNumber(draft.overallMark)
                .setPositiveOpinion(draft.pros)
                .setNegativeOpinion(draft.cons)
                .setTransmissionType(draft.priceMark)
                .setAboutCar(draft.title)
                .setWheel(draft.economyMark)
                .setVolume(draft.createdAt == null ? null : Integer.valueOf(draft.createdAt.intValue()))
                .setDev(false);

        final DromResponse<ShortReviewValidationAndSaveResult> response =
                validationAndSaveParser.parse(httpBox.execute(methodBuilder.build()));
        // With no data there is nothing to return, so the response code is wrapped in a BgError
        // and thrown to the background task.
        if (response.data == null) {
            throw new BgTaskException(new BgError(response.code));
        }
        final ShortReviewValidationAndSaveResult result = response.data;
        if (checkErrors) {
            checkValidationErrors(result);
        }
        return result;
    }

    /**
     * carId is unboxed here, so a null carId throws. Unlike the other calls, a reply with null
     * data is returned as null rather than thrown.
     */
    public FrameGenerationResult getFramesAndGenerations(final Integer carId, final Integer generationId) throws Exception {
        return frameGenerationParser.parse(httpBox.execute(
                new GetFramesAndGenerationsMethod(
                        carId.intValue(),
                        generationId))).data;
    }

    /**
     * Sends the four estimate values with the review id, and reports a reply without data as a
     * task error carrying its code.
     */
    public ExpressEstimateResult saveExpressEstimate(final ExpressEstimateModel model) throws Exception {
        final DromResponse<ExpressEstimateResult> result = expressEstimateParser.parse(httpBox.execute(new SaveExpressEstimateMethod(
                model.reviewId,
                model.appearance,
                model.cabin,
                model.engine,
                model.chassis
        )));

        if (result.data == null) {
            throw new BgTaskException(new BgError(result.code));
        }
        return result.data;
    }

    /**
     * Sends the same draft fields as validate, but through the save request, and reports a reply
     * without data the same way.
     */
    public ShortReviewValidationAndSaveResult saveShortReview(final ShortReviewDraft draft) throws Exception {
        final SaveShortReviewMethod.Builder methodBuilder = new SaveShortReviewMethod.Builder(
                draft.comment, draft.carId, draft.appearanceMark, draft.chassisMark)
                .setBreakages(draft.summary)
                .setDriveType(draft.comfortMark)
                .setFuelType(draft.reliabilityMark)
                .setGenerationNumber(draft.dynamicsMark)
                .setGenerationId(draft.safetyMark)
                .setRestylingNumber(draft.overallMark)
                .setPositiveOpinion(draft.pros)
                .setNegativeOpinion(draft.cons)
                .setTransmissionType(draft.priceMark)
                .setAboutCar(draft.title)
                .setWheel(draft.economyMark)
                .setVolume(draft.createdAt == null ? null : Integer.valueOf(draft.createdAt.intValue()))
                .setDev(false);
        final DromResponse<ShortReviewValidationAndSaveResult> result =
                validationAndSaveParser.parse(httpBox.execute(methodBuilder.build()));

        if (result.data == null) {
            throw new BgTaskException(new BgError(result.code));
        }
        return result.data;
    }

    public ShortReviewValidationAndSaveResult validateAndSave(ShortReviewDraft draft) throws Exception {
        // checkErrors is false, so field errors come back as data instead of an exception.
        ShortReviewValidationAndSaveResult validate = validate(draft, false);

        ShortReviewValidationError[] shortReviewValidationErrors = validate.shortReviewValidationErrors;
        // Example: null errors or an empty array give false, and the draft is saved. A non-empty
        // array counts as failed only if the helper finds a blocking error among its entries, so
        // non-blocking errors still lead to a save. The isValidationSuccessful flag is not
        // consulted here.
        boolean isValidationFailed = shortReviewValidationErrors != null
                && shortReviewValidationErrors.length != 0
                && errorMapHelper.hasBlockingError(shortReviewValidationErrors);

        // a failed validation is returned as is, without saving
        if (isValidationFailed) {
            return validate;
        } else {
            return saveShortReview(draft);
        }
    }

    /**
     * Throws only when the server reported failure and the helper maps the errors to a code. A
     * failed result with no mappable code is left for the caller to handle.
     */
    private void checkValidationErrors(final ShortReviewValidationAndSaveResult result) throws BgTaskException {
        final ShortReviewValidationError[] errors = result.shortReviewValidationErrors;
        final Integer errorCode = errorMapHelper.findErrorCode(errors);

        if (!result.isValidationSuccessful && errorCode != null) {
            throw new BgTaskException(new BgError(errorCode.intValue()));
        }
    }
}
