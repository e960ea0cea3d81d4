/*
 * Drives a RecyclerView form of car-specification sections. It takes the section binders and entry
 * list from ShortReviewFormFiller, attaches the screen's listeners to them, and shows validation
 * messages as extra rows placed directly after the section they belong to. Local and server errors
 * are kept as two lists of (error, section binder) pairs. Those lists decide duplicates, and
 * setDraft replays them after it rebuilds the entries. A row counts as an error row only when its
 * factory equals errorItemFactory. Dismissing an error updates the lists at once and removes the
 * row later through a post on the list.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.widget;

import android.app.Activity;
import android.view.View;

import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilterCallback;
import ru.mibevia.reviews.databinding.ErrorItemBinding;
import ru.mibevia.reviews.databinding.ShortReviewCarSpecsActivityBinding;
import ru.mibevia.reviews.short_review.car_opinion.ui.OutsideFromEditTextTouchListener;
import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.LocalValidationErrorType;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.KeyboardRemovalGestureListener;
import ru.mibevia.reviews.short_review.car_specs.ui.TouchEventDecorator;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ComplectationInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.DriveItemBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ErrorItemBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.FrameInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.FuelInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.GenerationBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ModelInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.NextButtonSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.ReleaseDateInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.TransmissionInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.UserInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.VolumeInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.WheelInfoSectionBinder;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ComplectationTextChangeListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.DriveSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.FocusChangeListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.FrameSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.FuelSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.GenerationSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSectionClickListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.NextButtonClickListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ReleaseDateSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.TransmissionSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.UsernameTextChangeListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.VolumeValueChangeListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.WheelSelectListener;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;
import ru.mibevia.reviews.short_review.core.model.ShortReviewValidationError;

public class CarSpecificationsWidget implements
  OutsideFromEditTextTouchListener {

  /**
   * Marks error rows: the row at position p is treated as an error row only when
   * entryProvider.getFactory(p) equals this instance, so the add and remove paths never touch a
   * section row.
   */
  private final BindingFactory<ErrorItemBinding> errorItemFactory =
    new BindingFactory<>(ErrorItemBinding.class);

  private final Activity activity;
  private final ShortReviewCarSpecsActivityBinding binding;
  private final ShortReviewFormFiller formFiller;
  private final EntryListProvider entryProvider;

  private final UserInfoSectionBinder userInfoBinder;
  private final FrameInfoSectionBinder frameInfoBinder;
  private final TransmissionInfoSectionBinder transmissionInfoBinder;
  private final DriveItemBinder driveItemBinder;
  private final FuelInfoSectionBinder fuelInfoBinder;
  private final WheelInfoSectionBinder wheelInfoBinder;
  private final ModelInfoSectionBinder modelInfoBinder;
  private final ReleaseDateInfoSectionBinder releaseDateInfoBinder;
  private final VolumeInfoSectionBinder volumeInfoBinder;
  private final ComplectationInfoSectionBinder complectationInfoBinder;
  private final GenerationBinder generationBinder;
  private final NextButtonSectionBinder nextButtonBinder;

  /**
   * Each pair links a local error type to the section binder whose following row shows its
   * message; this list decides duplicates and is replayed by setDraft.
   */
  private List<Pair<LocalValidationErrorType, VHBinder>> localErrors = new ArrayList<>();
  /**
   * Same for server errors; showServerError and dismissError match entries here by error code.
   */
  private List<Pair<ShortReviewValidationError, VHBinder>> serverErrors = new ArrayList<>();
  private final ErrorItemBinder errorItemBinder;
  /**
   * Scroll target computed by addLocalError or addServerError; it is written and used within the
   * same call.
   */
  private int scrollPosition;
  /**
   * Read only in findServerInsertPosition, where it adds a smooth scroll to the first section with
   * a server error.
   */
  private boolean autoScroll;
  /**
   * Stays null until setFocusChangeListener is called; onListFocusChange uses it without a check,
   * so it must be set before the list can gain focus.
   */
  private FocusChangeListener focusChangeListener;

  public CarSpecificationsWidget(
    Activity activity,
    ShortReviewCarSpecsActivityBinding binding,
    ShortReviewFormFiller formFiller,
    @SuppressWarnings("unused") Toaster toaster,
    @SuppressWarnings("unused") int reviewId
  ) {
    this.activity = activity;
    this.binding = binding;
    this.formFiller = formFiller;

    // достаем нужные структуры из formFiller
    this.entryProvider = this.formFiller.entryProvider;
    userInfoBinder = this.formFiller.userInfoBinder;
    frameInfoBinder = this.formFiller.frameBinder;
    transmissionInfoBinder = this.formFiller.transmissionBinder;
    driveItemBinder = this.formFiller.driveBinder;
    fuelInfoBinder = this.formFiller.fuelBinder;
    wheelInfoBinder = this.formFiller.wheelBinder;
    modelInfoBinder = this.formFiller.modelInfoBinder;
    releaseDateInfoBinder = this.formFiller.releaseDateBinder;
    volumeInfoBinder = this.formFiller.volumeBinder;
    complectationInfoBinder = this.formFiller.complectationBinder;
    generationBinder = this.formFiller.generationBinder;
    nextButtonBinder = this.formFiller.nextButtonBinder;
    // One ErrorItemBinder instance is shared by every error row this widget inserts.
    errorItemBinder = new ErrorItemBinder();

    // Must run after entryProvider is assigned, because the adapter set up here wraps it.
    setupList();
  }

  @Override
  public void onTouchOutside() {
    // An Integer sends dismissError to the server branch; code 16 is the server error that
    // tryShowServerError places under the user section, so this clears the user and complectation
    // errors on an outside touch.
    dismissError(Integer.valueOf(16));
    dismissError(LocalValidationErrorType.COMPLECTATION_NOT_VALID);
    dismissError(LocalValidationErrorType.USER_NOT_VALID);
  }

  public void setDraft(
    ShortReviewDraft draft,
    HashMap<Integer, String> driveTypeMap,
    HashMap<Integer, String> transmissionTypeMap,
    HashMap<Integer, String> themeTypeMap,
    HashMap<Integer, String> personalityTypeMap,
    HashMap<Integer, String> fuelTypeMap,
    String modelTitle,
    SingleSelectContent<Generation> generations,
    SingleSelectContent<String> generationPreview
  ) {
    // Arguments go in the order formFiller.setDraft takes them, which differs from this method's
    // parameter order.
    formFiller.setDraft(
      draft,
      transmissionTypeMap,
      fuelTypeMap,
      modelTitle,
      generationPreview,
      driveTypeMap,
      themeTypeMap,
      personalityTypeMap,
      generations
    );
    // The entries are rebuilt before errors are replayed, since error rows are placed relative to
    // the section positions these calls produce.
    formFiller.buildItems();
    formFiller.finishSections();
    formFiller.rebuild();
    // Snapshot, then clear: addLocalErrorItem and tryShowServerError skip pairs that are already
    // recorded, so without clearing nothing would be re-inserted. Example: a recorded USER_EMPTY
    // is copied, removed, then added again, which puts a fresh row after the user section.
    List<Pair<LocalValidationErrorType, VHBinder>> recordedLocal = new ArrayList<>(localErrors);
    List<Pair<ShortReviewValidationError, VHBinder>> recordedServer = new ArrayList<>(serverErrors);
    localErrors.clear();
    serverErrors.clear();
    for (Pair<LocalValidationErrorType, VHBinder> pair : recordedLocal) {
      addLocalErrorItem(pair.first);
    }
    for (Pair<ShortReviewValidationError, VHBinder> pair : recordedServer) {
      tryShowServerError(pair.first);
    }
  }

  public void setGenerationContent (SingleSelectContent<Generation> generations) {
    formFiller.setGenerations(generations);
  }

  public void refreshGeneration() {
    // indexOfBinder yields -1 when the generation section is not in the list, and then nothing is
    // removed.
    int generationIndex = entryProvider.indexOfBinder(generationBinder);
    if (generationIndex != -1) {
      entryProvider.removeEntry(generationIndex);
      entryProvider.notifyItemRemoved(generationIndex);
    }
  }

  public void setSelectContent(SingleSelectContent selectContent) {
    formFiller.addFrameSection(selectContent);
  }

  public void setReleaseYear(Integer releaseYear) {
    formFiller.addWheelSection(releaseYear);
  }

  public void clearErrors() {
    // Only the bookkeeping lists are emptied; no entryProvider call is made, so error rows already
    // in the list are left in place.
    localErrors.clear();
    serverErrors.clear();
  }

  /**
   * Looks only at localErrors; server errors do not count.
   */
  public boolean hasNoLocalErrors() {
    return localErrors.isEmpty();
  }

  /**
   * Returns true both when an error with the same code is already recorded and when a new one was
   * placed. False comes only from tryShowServerError, for a null error or a code with no section.
   */
  public boolean showServerError(ShortReviewValidationError error) {
    for (Pair<ShortReviewValidationError, VHBinder> pair : serverErrors) {
      // Codes are compared with equals, so they are boxed values; a recorded pair whose error is
      // null is skipped.
      if (pair.first != null && pair.first.getCode().equals(error.getCode())) {
        /* ты уже есть? манкируем! */
        return true;
      }
    }
    return tryShowServerError(error);
  }

  private boolean tryShowServerError(ShortReviewValidationError error) {
    if (error == null) {
      return false;
    }
    // Maps each server code to the section its message appears under. Several codes share a
    // section (1 and 16 user, 2 and 5 model, 4 and 14 frame, 9 and 17 wheel), and any other code
    // returns false without recording anything.
    switch (error.getCode()) {
      case 1:
        addServerError(userInfoBinder, error);
        break;
      case 2:
        addServerError(modelInfoBinder, error);
        break;
      case 4:
        addServerError(frameInfoBinder, error);
        break;
      case 5:
        addServerError(modelInfoBinder, error);
        break;
      case 6:
        addServerError(releaseDateInfoBinder, error);
        break;
      case 8:
        addServerError(volumeInfoBinder, error);
        break;
      case 9:
        addServerError(wheelInfoBinder, error);
        break;
      case 14:
        addServerError(frameInfoBinder, error);
        break;
      case 15:
        addServerError(generationBinder, error);
        break;
      case 16:
        addServerError(userInfoBinder, error);
        break;
      case 17:
        addServerError(wheelInfoBinder, error);
        break;
      default:
        return false;
    }
    return true;
  }

  public void showLocalError(LocalValidationErrorType localError) {
    for (Pair<LocalValidationErrorType, VHBinder> local : localErrors) {
      if (local.first == localError) {
        /* ты уже есть? манкируем! */
        return;
      }
    }
    addLocalErrorItem(localError);
  }

  private void addLocalErrorItem(LocalValidationErrorType localError) {
    if (localError == null) {
      return;
    }
    // Each case picks the owning section, a message string loaded by resource id, and the up flag.
    // Up is true for USER_NOT_VALID, VOLUME_NOT_VALID and COMPLECTATION_NOT_VALID, which scroll to
    // the new row itself instead of to the earliest local error; other constants fall to default
    // and add nothing.
    switch (localError) {
      case USER_NOT_VALID:
        addLocalError(
          localError,
          userInfoBinder,
          activity.getResources().getString(2131821217),
          true
        );
        break;

      case USER_EMPTY:
        addLocalError(
          localError,
          userInfoBinder,
          activity.getResources().getString(2131821216),
          false
        );
        break;

      case MODEL_NOT_SELECTED:
        addLocalError(
          localError,
          modelInfoBinder,
          activity.getResources().getString(2131821213),
          false
        );
        break;

      case FRAME_NOT_SELECTED:
        addLocalError(
          localError,
          frameInfoBinder,
          activity.getResources().getString(2131821207),
          false
        );
        break;

      case FRAME_INCORRECT:
        addLocalError(
          localError,
          frameInfoBinder,
          activity.getResources().getString(2131821242),
          false
        );
        break;

      case YEAR_NOT_SELECTED:
        addLocalError(
          localError,
          releaseDateInfoBinder,
          activity.getResources().getString(2131821260),
          false
        );
        break;

      case VOLUME_NOT_VALID:
        addLocalError(
          localError,
          volumeInfoBinder,
          activity.getResources().getString(2131821257),
          true
        );
        break;

      case COMPLECTATION_NOT_VALID:
        addLocalError(
          localError,
          complectationInfoBinder,
          activity.getResources().getString(2131821189),
          true
        );
        break;

      default:
        break;
    }
  }

  public void dismissError(final Object errorId) {
    // Integer ids are matched against server error codes; any other object is compared with equals
    // to local error types, so passing a LocalValidationErrorType dismisses that local error.
    if (errorId instanceof Integer) {
      for (Pair<ShortReviewValidationError, VHBinder> pair : serverErrors) {
        if (pair.first != null && pair.first.getCode().equals(errorId)) {
          // The row removal is posted to the list and runs later, while the bookkeeping entry goes
          // at once; the posted task looks up the section position again when it runs. The loop
          // breaks right after the removal, so iteration never continues over the changed list.
          binding.shortReviewList.post(() -> removeServerErrorView(pair));
          serverErrors.remove(pair);
          break;
        }
      }
    } else {
      for (Pair<LocalValidationErrorType, VHBinder> pair : localErrors) {
        if (pair.first != null && pair.first.equals(errorId)) {
          // Same two-step removal as the server branch.
          binding.shortReviewList.post(() -> removeLocalErrorView(pair));
          localErrors.remove(pair);
          break;
        }
      }
    }
  }

  /**
   * Removes the row right after the section, but only if that row is an error row.
   */
  private void removeServerErrorView(Pair<ShortReviewValidationError, VHBinder> pair) {
    // The position is read when the posted task runs, so it reflects rows added or removed since
    // dismissError.
    int adapaterPosition = entryProvider.indexOfBinder(pair.second);
    if (!entryProvider.getFactory(adapaterPosition + 1).equals(errorItemFactory)) {
      return;
    }
    entryProvider.removeEntry(adapaterPosition + 1);
    entryProvider.notifyItemRemoved(adapaterPosition + 1);
  }

  /**
   * Same check as removeServerErrorView: a following row that is not an error row is left alone.
   */
  private void removeLocalErrorView(Pair<LocalValidationErrorType, VHBinder> pair) {
    int adapaterPosition = entryProvider.indexOfBinder(pair.second);
    if (!entryProvider.getFactory(adapaterPosition + 1).equals(errorItemFactory)) {
      return;
    }
    entryProvider.removeEntry(adapaterPosition + 1);
    entryProvider.notifyItemRemoved(adapaterPosition + 1);
  }

  public void refreshList() {
    // Asks entryProvider for one full data-change notification instead of per-item updates.
    entryProvider.notifyDataChanged();
  }

  public void setNextButtonClickListener(NextButtonClickListener listener) {
    nextButtonBinder.setClickListener(listener);
  }

  public void setFocusChangeListener(FocusChangeListener listener) {
    focusChangeListener = listener;
  }

  public void setModelSectionClickListener(ModelSectionClickListener listener) {
    modelInfoBinder.setSectionClickListener(listener);
  }

  public void setFrameSelectListener(FrameSelectListener selectListener) {
    frameInfoBinder.setSelectListener(selectListener);
  }

  public void setTransmissionSelectListener(TransmissionSelectListener selectListener) {
    transmissionInfoBinder.setSelectListener(selectListener);
  }

  public void setUsernameTextChangeListener(UsernameTextChangeListener listener) {
    userInfoBinder.setUsernameListener(listener);
  }

  public void setVolumeValueChangeListener(VolumeValueChangeListener listener) {
    volumeInfoBinder.setVolumeValueChangeListener(listener);
  }

  public void setDriveSelectListener(DriveSelectListener listener) {
    driveItemBinder.setSelectListener(listener);
  }

  public void setComplectationTextChangeListener(ComplectationTextChangeListener listener) {
    complectationInfoBinder.setTextChangeListener(listener);
  }

  public void setReleaseDateSelectListener(ReleaseDateSelectListener listener) {
    releaseDateInfoBinder.setDateSelectListener(listener);
  }

  public void setFuelSelectListener(FuelSelectListener selectListener) {
    fuelInfoBinder.setSelectListener(selectListener);
  }
  
  public void setGenerationSelectListener(GenerationSelectListener listener) {
    generationBinder.setSelectListener(listener);
  }

  public void setWheelSelectListener(WheelSelectListener listener) {
    wheelInfoBinder.setWheelSelectListener(listener);
  }

  public void setUsernameInputFilter(RestrictInputFilterCallback inputFilter) {
    userInfoBinder.setInputFilterCallback(inputFilter);
  }

  public void setComplectationInputFilter(RestrictInputFilterCallback inputFilter) {
    complectationInfoBinder.setInputFilterCallback(inputFilter);
  }

  public void setComplectationFocusListener(ComplectationInfoSectionBinder.FocusEventListener listener) {
    complectationInfoBinder.setFocusEventListener(listener);
  }

  public void setUserFocusListener(UserInfoSectionBinder.FocusEventListener listener) {
    userInfoBinder.setFocusEventListener(listener);
  }

  public void setVolumeFocusListener(VolumeInfoSectionBinder.FocusEventListener listener) {
    volumeInfoBinder.setFocusEventListener(listener);
  }

  /**
   * Returns the live list, not a copy, so callers see and can change the widget's own bookkeeping.
   */
  public List<Pair<LocalValidationErrorType, VHBinder>> getLocalErrors() {
    return localErrors;
  }


  public void setAutoScroll(boolean autoScroll) {
    this.autoScroll = autoScroll;
  }

  public void setUsername(String username) {
    formFiller.addModelSection(username);
  }

  public void setReleaseYearIndex(int year) {
    formFiller.addReleaseDateSection(year);
  }

  private void setupList() {
    binding.shortReviewList.setLayoutManager(new LinearLayoutManager(activity));

    binding.shortReviewList.setOnFocusChangeListener(this::onListFocusChange);
    binding.shortReviewList.setAdapter(new EntryAdapter(entryProvider));

    // The widget passes itself as the OutsideFromEditTextTouchListener, so the gesture listener
    // can call back onTouchOutside; TouchEventDecorator feeds the list's item touches into this
    // detector.
    GestureDetectorCompat gestureDetector = new GestureDetectorCompat(activity,
      new KeyboardRemovalGestureListener(binding.shortReviewList, this)
    );

    binding.shortReviewList.addOnItemTouchListener(
      new TouchEventDecorator(gestureDetector)
    );
  }

  private void onListFocusChange(View v, boolean hasFocus) {
    // When the list itself gains focus, the listener is told first and then the soft keyboard is
    // hidden.
    if (hasFocus) {
      focusChangeListener.onFocusChange();
      AndroidUtils.hideKeyboard(activity);
    }
  }

  /**
   * Finds the smallest section index among recorded local errors: each index gets +1, and the
   * minimum gets -1, which cancels out. Example: sections at 2 and 7 give 3 and 8, the minimum is
   * 3, and the result is 2. It is called only right after a pair is added, so the list is never
   * empty when Collections.min runs.
   */
  private int findLocalInsertPosition() {
    List<Integer> positions = new ArrayList<>();

    for (Pair<LocalValidationErrorType, VHBinder> pair : localErrors) {
      positions.add(entryProvider.indexOfBinder(pair.second) + 1);
    }
    return Collections.min(positions) - 1;
  }

  /**
   * Same computation for server errors, plus a smooth scroll to that section when autoScroll is
   * set; it also runs only right after an add, so the list is non-empty.
   */
  private int findServerInsertPosition() {
    List<Integer> positions = new ArrayList<>();
    for (Pair<ShortReviewValidationError, VHBinder> pair : serverErrors) {
      positions.add(entryProvider.indexOfBinder(pair.second) + 1);
    }
    int pos = Collections.min(positions);
    if (autoScroll) {
      binding.shortReviewList.smoothScrollToPosition(pos - 1);
    }
    return pos - 1;
  }

  /**
   * Records the pair, then puts the message row directly after the section. Example: a section at
   * 3 with an error row at 4 has row 4 replaced and notifyItemChanged(4) sent; without such a row,
   * the new row becomes 4 and notifyItemInserted(4) is sent. Finally scrolls to the first section
   * that has a server error.
   */
  private void addServerError(VHBinder binder, ShortReviewValidationError error) {
    Pair<ShortReviewValidationError, VHBinder> serverPair = new Pair<>(error, binder);
    // An equal (error, binder) pair that is already recorded means the row is shown, so nothing
    // changes.
    if (serverErrors.contains(serverPair)) {
      return ;
    }
    serverErrors.add(serverPair);
    int senderPosition = entryProvider.indexOfBinder(binder);
    boolean changed = false;
    if (entryProvider.getFactory(senderPosition + 1).equals(errorItemFactory)) {
      changed = true;
      entryProvider.removeEntry(senderPosition + 1);
    }
    entryProvider.insertEntry(senderPosition + 1, error.getMessage(),
      errorItemFactory, errorItemBinder);
    notifyItemAt(senderPosition + 1, changed);
    scrollPosition = findServerInsertPosition();
    binding.shortReviewList.scrollToPosition(scrollPosition);
  }

  private void addLocalError(
    LocalValidationErrorType type, VHBinder binder, String message, boolean up)
  {
    final Pair<LocalValidationErrorType, VHBinder> pair = new Pair<>(type, binder);
    if (localErrors.contains(pair)) {
      return;
    }
    localErrors.add(pair);
    int adapaterPosition = entryProvider.indexOfBinder(binder);
    boolean changedData = false;
    // The slot after a section holds at most one error row, so any server or local message already
    // there is replaced by this one.
    if (entryProvider.getFactory(adapaterPosition + 1).equals(errorItemFactory)) {
      entryProvider.removeEntry(adapaterPosition + 1);
      changedData = true;
    }
    entryProvider.insertEntry(adapaterPosition + 1, message, errorItemFactory, errorItemBinder);
    notifyItemAt(adapaterPosition + 1, changedData);
    // With up set, the list scrolls to the new error row itself, or to the top when the section is
    // at index 0 or 1. Example: a section at 5 scrolls to 6, and one at 1 scrolls to 0. Without
    // up, it scrolls to the earliest section that has a local error.
    if (up) {
      scrollPosition = adapaterPosition > 1 ? adapaterPosition + 1 : 0;
    } else {
      scrollPosition = findLocalInsertPosition();
    }
    binding.shortReviewList.scrollToPosition(scrollPosition);
  }

  /**
   * The flag is true when an error row was just replaced at this position, which counts as a
   * change; false means the row count grew, which counts as an insert.
   */
  private void notifyItemAt(int position, boolean inserted) {
    if (inserted) {
      entryProvider.notifyItemChanged(position);
    } else {
      entryProvider.notifyItemInserted(position);
    }
  }

}
