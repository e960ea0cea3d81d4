/*
 * Supports a car-specs form. It loads frames and generations for a firm and model through a
 * background task, answers dictionary lookups by id, and pre-fills a review draft from the current
 * user and the filter. The constructor registers the success and error handlers for
 * GetFramesAndGenerationsTask. Each loadFramesAndGenerations call runs a new task, and its result
 * is sent to the callback stored by setCallback. The callback must be set before a result arrives,
 * because the success handler calls it without a null check.
 */
package ru.mibevia.reviews.short_review.car_specs.interact;

import androidx.core.util.Pair;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;

import java.util.HashMap;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.short_review.car_specs.interact.task.GetFramesAndGenerationsTask;
import ru.mibevia.reviews.short_review.car_specs.model.FrameGenerationResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class CarSpecsAutocompleteInteractor {

    private final DictionaryBulls dictionaryBulls;
    private final FilterSettings filterSettings;
    private final UserManager userManager;
    private final ShortReviewRepository repository;
    private final ReviewDictionary reviewDictionary;
    private final BgInteractor interactor;
    private GetFramesAndGenerationsCallback callback;

    public CarSpecsAutocompleteInteractor(
            UserManager userManager,
            ReviewDictionary reviewDictionary,
            DictionaryBulls dictionaryBulls,
            FilterSettings filterSettings,
            BgInteractor interactor,
            ShortReviewRepository repository
    ) {
        this.userManager = userManager;
        this.reviewDictionary = reviewDictionary;
        this.dictionaryBulls = dictionaryBulls;
        this.filterSettings = filterSettings;
        this.repository = repository;
        this.interactor = interactor;

        // The handlers are registered once, here, for every task of this class that is later run
        // through this interactor.
        this.interactor.observeTask(GetFramesAndGenerationsTask.class)
                .setSuccessCallback(this::onFramesAndGenerationsLoaded)
                .setErrorCallback(CarSpecsAutocompleteInteractor::onError)
                .setState(LifecycleState.CREATED)
                .build();
    }

    /**
     * A null result still triggers both callbacks, each with null. Generations are delivered
     * before frame types.
     */
    private void onFramesAndGenerationsLoaded(GetFramesAndGenerationsTask task, FrameGenerationResult result) {
        callback.onGenerationsLoaded(result == null ? null : result.generations);
        callback.onFramesLoaded(result != null
                ? result.frameTypes
                : null);
    }

    /**
     * A failed load produces no callback.
     */
    private static void onError(GetFramesAndGenerationsTask task, BgError error) {
    }

    public void loadFramesAndGenerations(Integer selectedFirmId, Integer selectedModelId) {
        interactor.executeTask(new GetFramesAndGenerationsTask(repository, selectedFirmId, selectedModelId));
    }

    /**
     * Returns the dictionary's own map, so changes made by the caller are seen by every other user
     * of the dictionary.
     */
    public HashMap<Integer, String> getFrameTypes() {
        return reviewDictionary.frameTypes;
    }

    /**
     * Unknown ids give null from the map lookup.
     */
    public String getFrameType(Integer frameTypeId) {
        return reviewDictionary.frameTypes.get(frameTypeId);
    }

    public HashMap<Integer, String> getTransmissionTypes() {
        return reviewDictionary.transmissionTypes;
    }

    public String getTransmissionType(Integer transmissionTypeId) {
        return reviewDictionary.transmissionTypes.get(transmissionTypeId);
    }

    public HashMap<Integer, String> getDriveTypes() {
        return reviewDictionary.driveTypes;
    }

    public String getDriveType(Integer driveTypeId) {
        return reviewDictionary.driveTypes.get(driveTypeId);
    }

    public HashMap<Integer, String> getFuelTypes() {
        return reviewDictionary.fuelTypes;
    }

    public String getFuelType(Integer fuelTypeId) {
        return reviewDictionary.fuelTypes.get(fuelTypeId);
    }

    public HashMap<Integer, String> getWheelTypes() {
        return reviewDictionary.wheelTypes;
    }

    public String getWheelType(Integer wheelId) {
        return reviewDictionary.wheelTypes.get(wheelId);
    }

    /**
     * Returns "" when either id is null or the model is not found. The firm title is read before
     * the model check, so the firm id must resolve. For example, firm title "A" and model title
     * "B" give "A B".
     */
    public String getFullModelName(Integer firmId, Integer modelId) {
        if (firmId == null || modelId == null) return "";
        Child selectedModel = dictionaryBulls.getModel(firmId, modelId);
        String selectedFirm = dictionaryBulls.firms.get(firmId).title;
        if (selectedModel == null) return "";
        return String.format("%s %s", selectedFirm, selectedModel.title);
    }

    public Pair<Integer, Integer> getFirmAndModelIds() {
        return MultipleResultUtils.getFirmAndModel(filterSettings.filter);
    }

    public void setCallback(GetFramesAndGenerationsCallback callback) {
        this.callback = callback;
    }

    // Pre-fills the draft from the current user and the single values chosen in the filter
    public ShortReviewDraft fillDraft(ShortReviewDraft draft) {
        if (draft == null) {
            draft = new ShortReviewDraft();
        }

        UserInfo userInfo = userManager.getUserInfo();
        if (userInfo != null) {
            draft.comment = userInfo.login;
        }

        // Both ids are needed; if only one is set, the draft's reviewId and carId stay as they
        // were.
        Pair<Integer, Integer> ids = getFirmAndModelIds();
        if (ids.first != null && ids.second != null) {
            draft.reviewId = ids.first;
            draft.carId = ids.second;
        }

        // A value is copied only when the filter range is a single value and not -1, the unset
        // marker. For example, minYear and maxYear both 2015 give appearanceMark 2015, while 2014
        // to 2016 leaves it unchanged.
        if (filterSettings.minVolume == filterSettings.maxVolume) {
            if (filterSettings.minVolume != -1) {
                draft.createdAt = (long) filterSettings.minVolume;
            }
        }

        if (filterSettings.minYear == filterSettings.maxYear) {
            if (filterSettings.minYear != -1) {
                draft.appearanceMark = filterSettings.minYear;
            }
        }

        // Each type array contributes only when it holds exactly one element other than -1. Empty
        // or multi-element arrays leave the draft field untouched.
        if (filterSettings.bodyTypes.length == 1) {
            if (filterSettings.bodyTypes[0] != -1) {
                draft.chassisMark = filterSettings.bodyTypes[0];
            }
        }

        if (filterSettings.gearTypes.length == 1) {
            if (filterSettings.gearTypes[0] != -1) {
                draft.priceMark = filterSettings.gearTypes[0];
            }
        }

        if (filterSettings.driveTypes.length == 1) {
            if (filterSettings.driveTypes[0] != -1) {
                draft.comfortMark = filterSettings.driveTypes[0];
            }
        }

        if (filterSettings.fuelTypes.length == 1) {
            if (filterSettings.fuelTypes[0] != -1) {
                draft.reliabilityMark = filterSettings.fuelTypes[0];
            }
        }

        // When the flag is false, economyMark is left unchanged rather than cleared.
        if (filterSettings.onlyLeftSteer) {
            draft.economyMark = 1;
        }
        return draft;
    }
}
