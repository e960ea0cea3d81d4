/*
 * Drives a car-specifications form for a short review: it loads a stored draft, fills it with
 * defaults when no model is set, copies widget input into draft fields and checks required fields
 * before asking for server validation. Frames and generations for the chosen model arrive through
 * the autocomplete callback and are saved in state properties, so they can be restored without
 * another load. Frame, wheel and year choices narrow the generation list, and changing them clears
 * the generation-derived marks. The draft is saved on pause and reloaded on resume, and a copy of
 * the last validated draft lets submit skip a new server round-trip when nothing has changed
 * since.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.dialog.DialogWidget;
import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.IntegerArrayListStateProperty;
import com.norlavia.android.archy.state.ParcelableListStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.bg.BgError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.short_review.car_specs.interact.CarSpecsAutocompleteInteractor;
import ru.mibevia.reviews.short_review.car_specs.interact.GetFramesAndGenerationsCallback;
import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.LocalValidationErrorType;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.DriveSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.FrameSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.FuelSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.GenerationSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ReleaseDateSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.TransmissionSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.WheelSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.CarSpecificationsWidget;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.DatePickerDialogWidget;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;
import ru.mibevia.reviews.short_review.core.interact.task.ShortReviewValidateTask;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;
import ru.mibevia.reviews.short_review.core.model.ShortReviewValidationError;

/**
 * Registered as the callback and listener of its own collaborators, so widget, router, date-picker
 * and interactor events all end in these methods and change the one shared draft.
 */
public class CarSpecificationsController
        implements LifecycleObserver,
        GetFramesAndGenerationsCallback,
        DriveSelectListener,
        FrameSelectListener,
        FuelSelectListener,
        GenerationSelectListener,
        ReleaseDateSelectListener,
        TransmissionSelectListener,
        WheelSelectListener {

    private final CarSpecificationsWidget widget;
    private final DatePickerDialogWidget datePickerWidget;
    private final DialogWidget dialogWidget;
    private final CarSpecsAutocompleteInteractor autocompleteInteractor;
    private final ShortReviewDraftInteractor draftInteractor;
    private final CarSpecificationsRouter router;
    private final Toaster toaster;

    /**
     * Working draft. It is replaced on every resume, so it is only valid between onResume and
     * onPause.
     */
    private ShortReviewDraft draft;
    /**
     * Snapshot used by isUnchanged. It is only assigned when onResume had to fill a draft that had
     * no carId.
     */
    private ShortReviewDraft originalDraft;
    /**
     * Copy of the draft as it stood when server validation last passed with no blocking errors.
     * Submit compares against it to skip validating again.
     */
    private ShortReviewDraft validatedDraft;

    /**
     * Loaded generations and frames are kept in registry-backed properties so they outlive
     * recreation. The plain arrays below are rebuilt from them in onResume.
     */
    private final ParcelableListStateProperty<Generation> generationsState = new ParcelableListStateProperty<>("generations");
    private final IntegerArrayListStateProperty framesState = new IntegerArrayListStateProperty("frames");
    /**
     * Working copies read by the selectors and by onSubmit. onResume sets both to non-null arrays,
     * empty when nothing was stored.
     */
    private Generation[] generations;
    private Integer[] selectedFrames;
    /**
     * Saved across recreation so onResume can rebuild validatedDraft from the reloaded draft.
     */
    private final BooleanStateProperty validatedState = new BooleanStateProperty("isValidated");

    private final LazyDialogWidget loadingDialog;

    @NonNull
    private final Analytics analytics;

    /**
     * Passed to the router so the next screen knows whether this is a new draft.
     */
    private boolean isNewDraft;

    /**
     * Values seen at the last focus loss, set from the draft in onResume. The focus-lost handlers
     * send analytics only when the draft differs from these.
     */
    private String username;
    private String complectation;
    private Long volume;

    /**
     * All wiring happens here. The validation subscription and the state registrations come before
     * the lifecycle observer is added, so ON_CREATE and ON_RESUME find them ready.
     */
    public CarSpecificationsController(@NonNull CarSpecificationsWidget widget,
                                       @NonNull DatePickerDialogWidget datePickerWidget,
                                       @NonNull DialogWidget dialogWidget,
                                       @NonNull LazyDialogWidget loadingDialog,
                                       @NonNull CarSpecsAutocompleteInteractor autocompleteInteractor,
                                       @NonNull ShortReviewDraftInteractor draftInteractor,
                                       @NonNull Lifecycle lifecycle,
                                       @NonNull CarSpecificationsRouter router,
                                       @NonNull Toaster toaster,
                                       @NonNull StateRegistry stateRegistry,
                                       @NonNull Analytics analytics,
                                       boolean isNewDraft,
                                       boolean hasSavedState) {
        this.widget = widget;
        this.datePickerWidget = datePickerWidget;
        this.dialogWidget = dialogWidget;
        this.autocompleteInteractor = autocompleteInteractor;
        this.draftInteractor = draftInteractor;
        this.router = router;
        this.toaster = toaster;
        this.loadingDialog = loadingDialog;
        this.analytics = analytics;
        this.isNewDraft = isNewDraft;

        // A new draft starts empty unless saved state exists, so a restore keeps the draft that
        // was being edited.
        if (isNewDraft && !hasSavedState) {
            draftInteractor.clearDraft();
        }

        // The validation subscription is bound to LifecycleState.CREATED in subscribeValidation.
        subscribeValidation();

        // Registration lets the registry save and restore these three properties with the screen's
        // state.
        stateRegistry.register(generationsState);
        stateRegistry.register(framesState);
        stateRegistry.register(validatedState);

        widget.setUsernameTextChangeListener(this::onUsernameChanged);
        widget.setVolumeValueChangeListener(this::onVolumeChanged);
        widget.setComplectationTextChangeListener(this::onComplectationChanged);

        widget.setModelSectionClickListener(this::onModelSectionClick);
        widget.setReleaseDateSelectListener(this::showDatePicker);
        widget.setFocusChangeListener(this::setErrorsVisible);

        widget.setUsernameInputFilter(this::showUsernameError);
        widget.setComplectationInputFilter(this::showComplectationError);

        widget.setComplectationFocusListener(this::onComplectationFocusLost);
        widget.setUserFocusListener(this::onUsernameFocusLost);
        widget.setVolumeFocusListener(this::onVolumeFocusLost);

        widget.setFrameSelectListener(this);
        widget.setGenerationSelectListener(this);
        widget.setWheelSelectListener(this);
        widget.setDriveSelectListener(this);
        widget.setFuelSelectListener(this);
        widget.setTransmissionSelectListener(this);

        router.setModelSelectionListener(this::onModelChanged);
        datePickerWidget.setDateSelectListener(this::onReleaseDateSelected);

        // Frame and generation loads report back through onFramesLoaded and onGenerationsLoaded.
        autocompleteInteractor.setCallback(this);

        lifecycle.addObserver(this);
    }

    /**
     * Records the screen view and applies the stored filter from SettingsManager to
     * MultipleResultUtils before any lookups run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        analytics.trackScreen(2131820906);
        MultipleResultUtils.setFilter(
                App.get(SettingsManager.class).getFilterSettings().filter
        );
    }

    /**
     * Reloads the draft from storage each time, so changes made on other screens are picked up
     * before the widget is filled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        draftInteractor.reloadDraft();
        draft = draftInteractor.getDraft();

        // Restores the lists stored by the load callbacks. An empty frames list afterwards means
        // nothing has been loaded yet.
        List<Generation> generationsList = generationsState.getValueOr(new ArrayList<>());
        List<Integer> framesList = framesState.getValueOr(new ArrayList<>());
        generations = generationsList.toArray(new Generation[generationsList.size()]);
        selectedFrames = framesList.toArray(new Integer[framesList.size()]);

        // A missing draft or one with no carId is filled by the autocomplete interactor, saved at
        // once, and snapshotted for isUnchanged.
        if (draft == null || draft.carId == null) {
            draft = autocompleteInteractor.fillDraft(draft);
            draftInteractor.saveDraft(draft);
            originalDraft = draft.copy();
        } else {
            // When the flag stored on pause is set, the reloaded draft itself becomes the
            // validated copy, so an unchanged draft can still skip validation.
            validatedDraft = validatedState.getValueOr(false) ? draft.copy() : null;
        }

        // These seed the focus-loss baselines, so analytics only fire after the user actually
        // edits the fields.
        username = draft.comment;
        complectation = draft.title;
        volume = draft.createdAt;

        widget.setDraft(
                draft,
                autocompleteInteractor.getDriveTypes(),
                autocompleteInteractor.getFrameTypes(),
                autocompleteInteractor.getFuelTypes(),
                autocompleteInteractor.getTransmissionTypes(),
                autocompleteInteractor.getWheelTypes(),
                autocompleteInteractor.getFullModelName(draft.reviewId, draft.carId),
                buildGenerationContent(generations),
                buildFrameContent(selectedFrames)
        );

        // With no stored frames, a load starts, but only when the draft has a carId (see
        // refreshModels).
        if (CollectionUtils.isEmpty(framesList)) {
            refreshModels();
        }
    }

    /**
     * The draft is stored before the flag is computed, and the flag records whether the draft
     * still equals the validated copy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        draftInteractor.saveDraft(draft);
        // Read back in onResume to restore validatedDraft.
        validatedState.setValue(isValidatedDraft());
        widget.clearErrors();
    }

    /**
     * Empty or null results are ignored, so the frame selector and stored frames keep their
     * previous values.
     */
    @Override
    public void onFramesLoaded(Integer[] frames) {
        if (frames == null || frames.length == 0) {
            return;
        }

        selectedFrames = frames;
        SingleSelectContent<String> frameContent = buildFrameContent(frames);

        // A frame chosen before the load that is missing from the new list is cleared and the
        // selector resets to index 0. FRAME_INCORRECT is shown only when more than one frame is
        // offered, since a single frame leaves no real choice.
        if (draft.chassisMark != null && !frameContent.getItems().keySet().contains(draft.chassisMark)) {
            draft.chassisMark = null;
            frameContent.setSelectedIndex(0);
            if (frames.length != 1) {
                widget.showLocalError(LocalValidationErrorType.FRAME_INCORRECT);
            }
            widget.dismissError(LocalValidationErrorType.FRAME_NOT_SELECTED);
            widget.dismissError(Integer.valueOf(4));
            widget.dismissError(Integer.valueOf(14));
        }

        widget.setSelectContent(frameContent);

        // Copied into a fresh ArrayList so the stored state can be restored in onResume.
        framesState.setValue(new ArrayList<>(Arrays.asList(frames)));
    }

    /**
     * Empty results are ignored. Otherwise the array replaces the working copy, the selector is
     * rebuilt from it with the current filters, and the list is stored for restore.
     */
    @Override
    public void onGenerationsLoaded(Generation[] generations) {
        if (generations == null || generations.length == 0) {
            return;
        }

        this.generations = generations;

        updateGenerationSelector();

        generationsState.setValue(new ArrayList<>(Arrays.asList(generations)));
    }

    /**
     * Does nothing when safetyMark is unchanged (both null, or equal). Otherwise it copies the
     * generation's values into six draft fields. economyMark keeps its old value when comfortMark
     * is null, and that value is then passed to widget.setReleaseYear.
     */
    @Override
    public void onGenerationSelected(Integer dynamicsMark,
                                     Integer safetyMark,
                                     Integer reliabilityMark,
                                     Integer comfortMark,
                                     Integer priceMark,
                                     Integer appearanceMark,
                                     String id) {
        if ((safetyMark == null) && (draft.safetyMark == null) ||
                (draft.safetyMark != null) && draft.safetyMark.equals(safetyMark)) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820923,
                id);

        draft.dynamicsMark = dynamicsMark;
        draft.safetyMark = safetyMark;
        draft.overallMark = reliabilityMark;
        draft.economyMark = (comfortMark == null) ? draft.economyMark : comfortMark;
        draft.cabinMark = priceMark;
        draft.engineMark = appearanceMark;

        widget.setReleaseYear(draft.economyMark);
        widget.dismissError(Integer.valueOf(15));
    }

    /**
     * Repeated selection of the same id, including null to null, is ignored, so analytics fire
     * only on real changes. The id goes into draft.economyMark, which filterGenerations matches
     * against generation.wheel, so the generation marks are cleared and the selector is rebuilt.
     */
    @Override
    public void onWheelSelected(Integer id) {
        if ((id == null) && (draft.economyMark == null) ||
                (draft.economyMark != null) && draft.economyMark.equals(id)) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820928,
                (id == null) ? "Не выбрано" : autocompleteInteractor.getWheelType(id));

        draft.economyMark = id;

        clearDependentFields();
        updateGenerationSelector();

        widget.dismissError(Integer.valueOf(9));
        widget.dismissError(Integer.valueOf(17));
    }

    /**
     * Like the wheel handler, it ignores repeats and tracks the label, but only stores
     * comfortMark. Generation filtering never reads this field, so nothing dependent is reset.
     */
    @Override
    public void onDriveSelected(Integer id) {
        if ((id == null) && (draft.comfortMark == null) ||
                (draft.comfortMark != null) && draft.comfortMark.equals(id)) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820919,
                (id == null) ? "Не выбран" : autocompleteInteractor.getDriveType(id));

        draft.comfortMark = id;
    }

    /**
     * Stores the id in priceMark after the same repeat check and tracking. Generation filtering
     * does not depend on it.
     */
    @Override
    public void onTransmissionSelected(Integer id) {
        if ((id == null) && (draft.priceMark == null) ||
                (draft.priceMark != null) && draft.priceMark.equals(id)) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820926,
                (id == null) ? "Не выбрана" : autocompleteInteractor.getTransmissionType(id));

        draft.priceMark = id;
    }

    /**
     * Stores the id in reliabilityMark after the same repeat check and tracking. Generation
     * filtering does not depend on it.
     */
    @Override
    public void onFuelSelected(Integer id) {
        if ((id == null) && (draft.reliabilityMark == null) ||
                (draft.reliabilityMark != null) && draft.reliabilityMark.equals(id)) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820922,
                (id == null) ? "Не выбрано" : autocompleteInteractor.getFuelType(id));

        draft.reliabilityMark = id;
    }

    /**
     * A new frame changes which generations match in filterGenerations, so the generation marks
     * are cleared and the selector is rebuilt.
     */
    @Override
    public void onFrameSelected(Integer frameId) {
        if ((frameId == null) && (draft.chassisMark == null) ||
                (draft.chassisMark != null) && draft.chassisMark.equals(frameId)) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820921,
                (frameId == null) ? "Не выбран" : autocompleteInteractor.getFrameType(frameId));

        draft.chassisMark = frameId;

        clearDependentFields();
        updateGenerationSelector();

        // FRAME_NOT_SELECTED stays when the selection goes back to null. The frame-mismatch errors
        // are dismissed either way, since the choice was made by the user.
        if (frameId != null) {
            widget.dismissError(LocalValidationErrorType.FRAME_NOT_SELECTED);
        }

        widget.dismissError(LocalValidationErrorType.FRAME_INCORRECT);
        widget.dismissError(Integer.valueOf(4));
        widget.dismissError(Integer.valueOf(14));
    }

    /**
     * A null year or the same year is ignored.
     */
    @Override
    public void onReleaseDateSelected(Integer year) {
        if (year == null || ((draft.appearanceMark != null) && draft.appearanceMark.equals(year))) {
            return;
        }

        analytics.trackEventLabel(2131820777,
                2131820943,
                String.valueOf(year));

        // Example: with cabinMark 2010 and engineMark 2015, year 2012 keeps the generation marks,
        // while year 2016, or either bound being null, clears them.
        boolean shouldResetDependent = false;

        // выбранное поколение сбрасывается, если год не попадает в его годы выпуска
        if (draft.cabinMark == null || (draft.cabinMark > year) ||
                draft.engineMark == null || (draft.engineMark < year)) {

            shouldResetDependent = true;
        }

        if (shouldResetDependent) {
            clearDependentFields();
        }

        // The year is stored before the selector is rebuilt, because filterGenerations reads
        // appearanceMark.
        draft.appearanceMark = year;

        updateGenerationSelector();

        widget.setReleaseYearIndex(year);
        widget.dismissError(LocalValidationErrorType.YEAR_NOT_SELECTED);
    }

    /**
     * The value is stored in draft.createdAt, and analytics are deferred to onVolumeFocusLost.
     */
    public void onVolumeChanged(Long volume) {
        draft.createdAt = volume;
        widget.dismissError(Integer.valueOf(8));
    }

    /**
     * Local errors are always refreshed first. A draft equal to the validated copy goes straight
     * to the next screen. Otherwise server validation starts only when no local error is shown,
     * and frames are also requested when none have been loaded.
     */
    public void onSubmit() {
        showValidationErrors();
        if (isValidatedDraft()) {
            router.openCarOpinion(isNewDraft);
            return;
        }

        // Checked after showValidationErrors has updated the widget, so the list reflects the
        // current draft.
        if (hasNoErrors()) {
            draftInteractor.validateDraft(false);

            // selectedFrames is non-null here because onResume always sets it.
            if (selectedFrames.length == 0) {
                loadModels();
            }
        }
    }

    /**
     * True when the widget holds no local error of any type.
     */
    public boolean hasNoErrors() {
        return widget.getLocalErrors().isEmpty();
    }

    /**
     * Uses the draft's equals against the snapshot taken in onResume.
     */
    public boolean isUnchanged() {
        return draft.equals(originalDraft);
    }

    /**
     * Turns auto-scroll on, so the list can scroll to the first error. Any field focus change
     * turns it off again through setErrorsVisible.
     */
    public void showValidationErrors() {
        widget.setAutoScroll(true);

        if (TextUtils.isEmpty(draft.comment)) {
            widget.showLocalError(LocalValidationErrorType.USER_EMPTY);
        } else {
            widget.dismissError(LocalValidationErrorType.USER_EMPTY);
        }

        if (draft.appearanceMark == null) {
            widget.showLocalError(LocalValidationErrorType.YEAR_NOT_SELECTED);
        } else {
            widget.dismissError(LocalValidationErrorType.YEAR_NOT_SELECTED);
        }

        // A reviewId of -1 also counts as no model. That comparison unboxes reviewId, so it must
        // not be null here.
        if (draft.reviewId == -1 || draft.carId == null) {
            widget.showLocalError(LocalValidationErrorType.MODEL_NOT_SELECTED);
        } else {
            widget.dismissError(LocalValidationErrorType.MODEL_NOT_SELECTED);
        }

        if (draft.chassisMark == null) {
            widget.showLocalError(LocalValidationErrorType.FRAME_NOT_SELECTED);
        } else {
            widget.dismissError(LocalValidationErrorType.FRAME_NOT_SELECTED);
        }

        widget.refreshList();
    }

    /**
     * The null second argument is passed as-is. Results come back through the callback set in the
     * constructor.
     */
    public void loadModels() {
        autocompleteInteractor.loadFramesAndGenerations(draft.carId, null);
    }

    /**
     * False when nothing has been validated yet, or when any draft field changed since the copy
     * was taken.
     */
    private boolean isValidatedDraft() {
        return (validatedDraft != null) && validatedDraft.equals(draft);
    }

    /**
     * Calls showServerError for every error before the OR, so all errors are displayed even after
     * a blocking one is found. The result is true if any call returned true.
     */
    private boolean hasBlockingErrors(ShortReviewValidationAndSaveResult result) {
        boolean shouldStayOnScreen = false;
        for (ShortReviewValidationError error : result.shortReviewValidationErrors) {
            // Because the call comes first, the loop never short-circuits past an error.
            if (widget.showServerError(error) || shouldStayOnScreen) {
                shouldStayOnScreen = true;
            }
        }
        return shouldStayOnScreen;
    }

    /**
     * One subscription serves every validateDraft call. Loading shows the dialog, and success or
     * error hides it.
     */
    private void subscribeValidation() {
        draftInteractor.observeValidation()
                .setSuccessCallback((task, result) -> onValidationSuccess(task, result))
                .setErrorCallback((task, error) -> onValidationError(task, error))
                .setLoadingCallback(task -> onValidationStarted(task))
                .setState(LifecycleState.CREATED)
                .build();
    }

    private void onValidationSuccess(ShortReviewValidateTask task, ShortReviewValidationAndSaveResult result) {
        handleValidationResult(result);
    }

    /**
     * Clears the stored flag, so a failed validation is not treated as passed after recreation.
     */
    private void onValidationError(ShortReviewValidateTask task, BgError error) {
        loadingDialog.hide();
        validatedState.setValue(false);
        toaster.show(2131820655, Toaster.DURATION.SHORT);
    }

    private void onValidationStarted(ShortReviewValidateTask task) {
        loadingDialog.show();
    }


    /**
     * Always hides the loading dialog. A null result shows a toast and keeps the user on the
     * screen.
     */
    private void handleValidationResult(@Nullable ShortReviewValidationAndSaveResult result) {
        loadingDialog.hide();

        if (result == null) {
            toaster.show(2131821305, Toaster.DURATION.SHORT);
            return;
        }

        // No errors lets the user go on without storing a validated copy, so the next submit
        // validates again.
        if (result.shortReviewValidationErrors == null || result.shortReviewValidationErrors.length == 0) {
            router.openCarOpinion(isNewDraft);
            return;
        }

        // Non-blocking errors are shown by hasBlockingErrors. The draft is then remembered as
        // validated, so a later submit with no changes skips the server.
        if (!hasBlockingErrors(result)) {
            validatedDraft = draft.copy();
            validatedState.setValue(true);
            router.openCarOpinion(isNewDraft);
        }
    }

    /**
     * The chosen model comes back through onModelChanged, which the constructor registers with the
     * router.
     */
    private void onModelSectionClick() {
        router.startModelSelection();
    }

    /**
     * Keeps only the entries of the full frame-type map whose keys appear in frames. Unknown ids
     * are dropped, and duplicates collapse into one entry. The current chassisMark is then
     * selected by key.
     */
    @NonNull
    private SingleSelectContent<String> buildFrameContent(@NonNull Integer[] frames) {
        Map<Integer, String> allFrameTypes = autocompleteInteractor.getFrameTypes();

        Map<Integer, String> filteredFrameTypes = new HashMap<>();
        // Example: frames [3, 7, 3] with types for 3 and 9 yields a map with key 3 only.
        for (Integer selectedFrame : frames) {
            if (allFrameTypes.containsKey(selectedFrame)) {
                Set<Integer> keys = allFrameTypes.keySet();
                for (Integer key : keys) {
                    if (key.equals(selectedFrame)) {
                        filteredFrameTypes.put(key, allFrameTypes.get(key));
                    }
                }
            }
        }

        // The flags are passed as given. The same map type is also handed to setDraft.
        SingleSelectContent<String> result = new SingleSelectContent<>(filteredFrameTypes, true, false);
        result.selectByKey(draft.chassisMark);
        return result;
    }

    /**
     * Keys are positions 0..n-1 in the filtered, sorted array, so a key is an index, not a
     * generation id.
     */
    @NonNull
    private SingleSelectContent<Generation> buildGenerationContent(@NonNull Generation[] generations) {
        Generation[] filteredGenerations = filterGenerations(generations);
        Map<Integer, Generation> map = new HashMap<>();
        for (int i = 0; i < filteredGenerations.length; i++) {
            map.put(i, filteredGenerations[i]);
        }

        SingleSelectContent<Generation> result = new SingleSelectContent<>(map, false, false);

        // The selection is found by comparing each generation's id with draft.safetyMark, so
        // safetyMark holds the chosen generation id. When none matches, nothing is selected.
        if (draft.safetyMark != null) {
            List<Generation> values = result.getValues();
            for (int i = 0; i < values.size(); i++) {
                if ((values.get(i) != null) && (values.get(i).id == draft.safetyMark.intValue())) {
                    result.setSelectedIndex(i);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * A repeated choice of the same firm and model is ignored. draft.reviewId must be non-null for
     * the equals check.
     */
    void onModelChanged(Integer firmId, Integer modelId) {
        // Null-safe comparison for carId, so choosing no model twice is also a no-op.
        if (draft.reviewId.equals(firmId) && (draft.carId == null ? modelId == null : draft.carId.equals(modelId))) {
            return;
        }

        clearDependentFields();

        // Frame and generation depend on the model, so they are reset before the new ids are
        // stored.
        draft.chassisMark = null;
        draft.reviewId = firmId;
        draft.carId = modelId;

        // Saved at once, so the new model survives even if a pause does not follow.
        draftInteractor.saveDraft(draft);

        refreshModels();

        final String modelName = autocompleteInteractor.getFullModelName(firmId, modelId);

        analytics.trackEventLabel(2131820777,
                2131820924,
                modelName);

        // The model name is written into the widget's username field and the model errors are
        // cleared only when both ids are set.
        if (firmId != null && modelId != null) {
            widget.setUsername(modelName);
            widget.dismissError(LocalValidationErrorType.MODEL_NOT_SELECTED);
            widget.dismissError(Integer.valueOf(2));
            widget.dismissError(Integer.valueOf(5));
        }
    }

    /**
     * Clears the three fields that onGenerationSelected sets together. cabinMark and engineMark
     * are kept, and onReleaseDateSelected still reads them.
     */
    private void clearDependentFields() {
        draft.dynamicsMark = null;
        draft.safetyMark = null;
        draft.overallMark = null;
    }

    /**
     * Only opens the picker on the given year. The chosen year arrives through
     * onReleaseDateSelected.
     */
    private void showDatePicker(Integer releaseYear) {
        datePickerWidget.setSelectedYear(releaseYear);
    }

    /**
     * Loading needs a model id, so nothing is requested until carId is set.
     */
    private void refreshModels() {
        if (draft.carId != null) {
            loadModels();
        }
    }

    /**
     * The content is built before the check, so the selector shows a filtered list only when both
     * year and frame are set and at least one generation matches.
     */
    private void updateGenerationSelector() {
        SingleSelectContent<Generation> content = buildGenerationContent(generations);

        // With a missing year or frame, or no match, the widget's generation section is refreshed
        // instead of getting new items.
        if (draft.appearanceMark == null ||
                draft.chassisMark == null ||
                content.getItems() == null ||
                content.getItems().size() == 0) {
            widget.refreshGeneration();
            return;
        }

        widget.setGenerationContent(content);
    }

    /**
     * The draft keeps the trimmed text, so all-whitespace input counts as empty in
     * showValidationErrors.
     */
    private void onUsernameChanged(String newUsername) {
        final String username = newUsername.trim();

        draft.comment = username;

        if (!username.isEmpty()) {
            widget.dismissError(LocalValidationErrorType.USER_EMPTY);
        }

        // The check is for exactly 50 characters after trimming. USER_NOT_VALID is dismissed
        // otherwise only when the widget reports some local error present.
        if (username.length() == 50) {
            widget.showLocalError(LocalValidationErrorType.USER_NOT_VALID);
        } else if (!widget.hasNoLocalErrors()) {
            widget.dismissError(LocalValidationErrorType.USER_NOT_VALID);
        }
    }

    /**
     * Empty or all-whitespace input stores null. Any other input is stored untrimmed, with its
     * surrounding spaces.
     */
    private void onComplectationChanged(String newComplectation) {
        final String complectation = newComplectation.trim();

        draft.title = TextUtils.isEmpty(complectation)
                ? null
                : newComplectation;

        // Unlike the username check, this length test uses the untrimmed text.
        if (newComplectation.length() == 50) {
            widget.showLocalError(LocalValidationErrorType.COMPLECTATION_NOT_VALID);
        } else {
            widget.dismissError(LocalValidationErrorType.COMPLECTATION_NOT_VALID);
        }
    }

    private void showUsernameError() {
        widget.showLocalError(LocalValidationErrorType.USER_NOT_VALID);
    }

    private void showComplectationError() {
        widget.showLocalError(LocalValidationErrorType.COMPLECTATION_NOT_VALID);
    }

    /**
     * Sends analytics only when the title differs from the value seen at the last focus loss, then
     * moves the baseline to the current title.
     */
    private void onComplectationFocusLost() {
        if ((complectation == null) && (draft.title == null) ||
                (draft.title != null) && draft.title.equals(complectation)) {
            return;
        }
        complectation = draft.title;

        analytics.trackEventLabel(2131820777,
                2131820918,
                complectation);

        widget.dismissError(LocalValidationErrorType.COMPLECTATION_NOT_VALID);
    }

    /**
     * Same baseline check as the complectation handler, but the event carries no label, so the
     * text itself is not sent.
     */
    private void onUsernameFocusLost() {
        if ((username == null) && (draft.comment == null) ||
                (draft.comment != null) && draft.comment.equals(username)) {
            return;
        }
        username = draft.comment;

        analytics.trackEvent(2131820777,
                2131820925);

        widget.dismissError(LocalValidationErrorType.USER_NOT_VALID);
    }

    /**
     * Tracks the new value of draft.createdAt only when it differs from the last baseline. A null
     * value is sent as the string "null".
     */
    private void onVolumeFocusLost() {
        if ((volume == null) && (draft.createdAt == null) ||
                (draft.createdAt != null) && draft.createdAt.equals(volume)) {
            return;
        }
        volume = draft.createdAt;

        analytics.trackEventLabel(2131820777,
                2131820927,
                String.valueOf(volume));
    }

    /**
     * Runs on any field focus change, so the list stops jumping to errors while the user edits.
     */
    private void setErrorsVisible() {
        widget.setAutoScroll(false);
    }

    /**
     * With neither frame nor year set, every generation is returned unfiltered.
     */
    private Generation[] filterGenerations(@NonNull Generation[] sourceGenerations) {
        // The unfiltered array is returned as-is, without sorting.
        if (draft.chassisMark == null && draft.appearanceMark == null) {
            return sourceGenerations;
        }

        List<Generation> result = new ArrayList<>();
        // Frame, economyMark and year all set means a generation must match frameType and wheel,
        // and the year must lie in yearStart..yearEnd. A null yearEnd counts as still in
        // production.
        if (draft.chassisMark != null && draft.economyMark != null && draft.appearanceMark != null) {
            for (Generation generation : sourceGenerations) {
                // Example: yearStart 2008 and yearEnd 2012 match year 2010 but not 2013. yearStart
                // 2015 with a null yearEnd matches 2018.
                if (generation.frameType == draft.chassisMark.intValue() &&
                        generation.wheel == draft.economyMark.intValue() &&
                        generation.yearStart <= draft.appearanceMark &&
                        ((generation.yearEnd == null) ? (generation.yearStart <= draft.appearanceMark) : (generation.yearEnd >= draft.appearanceMark))) {
                    result.add(generation);
                }
            }

            Collections.sort(result);

            return result.toArray(new Generation[result.size()]);
        }

        // Without economyMark, only the frame and the year range are checked.
        if (draft.chassisMark != null && draft.appearanceMark != null) {
            for (Generation generation : sourceGenerations) {
                if (generation.frameType == draft.chassisMark.intValue() &&
                        generation.yearStart <= draft.appearanceMark &&
                        ((generation.yearEnd == null) ? (generation.yearStart <= draft.appearanceMark) : (generation.yearEnd >= draft.appearanceMark))) {
                    result.add(generation);
                }
            }

            Collections.sort(result);
        }

        // When only one of frame and year is set, the list stays empty, so an empty array is
        // returned.
        return result.toArray(new Generation[result.size()]);
    }
}
