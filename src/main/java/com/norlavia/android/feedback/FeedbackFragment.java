/*
 * Shows a feedback form with an email field, a problem description, optional extra text fields, an
 * optional help text and, when an images authority is given, a grid of attached photos. Settings
 * go into the argument Bundle through Builder and newInstance and are read back in onCreate. The
 * options menu drives the flow. Attach opens a photo source dialog whose choices go to
 * ImageSelector, and its results are added to photoUris and photoBitmaps. Send validates the
 * fields, builds SendFeedbackArgs and runs a SendFeedbackTask through BgInteractor; sendObserver,
 * registered between onResume and onPause, shows progress and on success calls the FeedbackContext
 * callback and finishes the activity. Photo URIs and the help-collapsed flag survive recreation
 * through the saved state.
 */
package com.norlavia.android.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgInteractor;
import com.norlavia.android.bg.observer.BgObserver;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.commons.util.Bitmaps;
import com.norlavia.android.commons.util.ImageSelector;
import com.norlavia.android.commons.util.TempPhotoFileProvider;
import com.norlavia.android.feedback.ui.binder.PhotoRenderer;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.google.android.gms.common.AccountPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class FeedbackFragment extends Fragment implements PhotoSourceDialogFragment.Callback {

  private static final String TAG = "FeedbackFragment";

  private MenuItem attachItem;

  private MenuItem sendItem;

  private EditText emailField;

  private EditText problemField;

  private RecyclerView photosView;

  private ImageSelector imageSelector;

  private EntryListProvider photoList;

  private TextView helpView;

  private View helpCloseButton;

  private PhotoRenderer photoRenderer;

  /**
   * Kept parallel to photoBitmaps: the URI at index i is the source of the bitmap at index i. Both
   * lists are null when hasImages is false.
   */
  private ArrayList<Uri> photoUris;

  private ArrayList<Bitmap> photoBitmaps;

  private boolean askForGoogleAccount;

  private List<String> tags;

  /**
   * True only when an images authority was passed. The photo lists, ImageSelector and the attach
   * menu item all depend on it.
   */
  private boolean hasImages;

  private int maxImages;

  private List<CustomProperty> customProperties;

  private List<TextProperty> textProperties;

  /**
   * Null means no question id was given. Otherwise the value goes to SendFeedbackArgs.setQuestion.
   */
  private Integer questionId = null;

  /**
   * True while the help text is collapsed to one line. Saved and restored across recreation.
   */
  private boolean helpClosed = false;

  private Dialog progressDialog;

  private BgInteractor interactor = new BgInteractor();
  private String helpText;
  private boolean emailRequired;
  private boolean validateEmail;
  private String placeholder;

  /**
   * Filled in onViewCreated with one EditText per TextProperty and read by the send action to
   * collect each property's text.
   */
  private Map<TextProperty, EditText> propertyViews = new HashMap<>();

  public static class Builder {

    private final String imagesAuthority;

    private ArrayList<String> tags = null;

    private boolean askForGoogleAccount = true;

    /**
     * The default of 5 matches the fallback onCreate uses when the key is absent.
     */
    private int maxImages = 5;

    private String hint = null;

    private Integer questionId = null;

    private ArrayList<CustomProperty> customProperties;

    private boolean emailRequired = true;

    private boolean validateEmail = true;

    private String placeholder;

    private ArrayList<TextProperty> textProperties;

    /**
     * A null authority disables photo attachment entirely: onCreate() sets hasImages to false.
     */
    public Builder(String imagesAuthority) {
      this.imagesAuthority = imagesAuthority;
    }

    public Builder setAskForGoogleAccount(boolean askForGoogleAccount) {
      this.askForGoogleAccount = askForGoogleAccount;
      return this;
    }

    public Builder setMaxImages(int maxImages) {
      this.maxImages = maxImages;
      return this;
    }

    /**
     * The argument order must match newInstance's parameters, since several share a type; swapping
     * emailRequired and validateEmail, for example, would still compile.
     */
    public FeedbackFragment build() {
      return FeedbackFragment.newInstance(
          tags,
          askForGoogleAccount,
          imagesAuthority,
          maxImages,
          hint,
          questionId,
          customProperties,
          emailRequired,
          validateEmail,
          placeholder,
          textProperties
      );
    }
  }

  /**
   * Re-evaluates the send button after every edit in either field, so its state follows the fields
   * as the user types.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      updateSendButton();
    }
  };

  private ImageSelector.Callback imageCallback = new ImageSelector.Callback() {

    @Override
    public void onImageSelectionError(int requestCode, int error) {
      // Codes 0 and 1 each show their own toast. Any other code is ignored without feedback.
      if (error == 0) {
        Toast.makeText(
            requireContext(),
            "Для выполнения этого действия, разрешите приложению",
            Toast.LENGTH_SHORT
        ).show();
      } else if (error == 1) {
        Toast.makeText(
            requireContext(),
            "Не удалось открыть изображение, попробуйте другое!",
            Toast.LENGTH_SHORT
        ).show();
      }
    }

    @Override
    public void onImageCancelled(int requestCode) {

    }

    @Override
    public void onImageSelected(int requestCode, Uri uri) {
      // Same decode arguments as when restoring in onCreate(), so restored photos match freshly picked
      // ones.
      Bitmap img = Bitmaps.decodeUri(uri, 1080.0f, 1080.0f, true);
      // When decoding fails, both lists stay untouched, so their lengths still match.
      if (img == null) {
        Toast.makeText(
            requireContext(),
            "Не удалось открыть изображение, попробуйте другое!",
            Toast.LENGTH_SHORT
        ).show();
      } else {
        // Both lists are appended together to keep indices paired. updatePhotoViews then redraws
        // the grid and sets the attach button for the new count.
        photoUris.add(uri);
        photoBitmaps.add(img);
        updatePhotoViews();
      }
    }
  };

  /**
   * Gets task events only while registered under TAG, which happens between onResume and onPause.
   */
  private BgObserver<SendFeedbackTask, Void> sendObserver = new BgObserver<SendFeedbackTask, Void>() {

    @Override
    public void onLoading(SendFeedbackTask task) {
      AndroidUtils.hideKeyboard(requireActivity());
      progressDialog.show();
    }

    @Override
    public void onError(SendFeedbackTask task, BgError error) {
      // hide() keeps the dialog for the next attempt. It is dismissed only in onDestroy.
      progressDialog.hide();
      Toast.makeText(requireContext(), R.string.fdbk_toast_error_no_internet, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SendFeedbackTask task, Void result) {
      // The callback is optional; a context built without setCallback returns null here, and the
      // notification is skipped.
      if (getFeedbackContext().getCallback() != null) {
        getFeedbackContext().getCallback().onFeedbackReceived(task.args);
      }
      progressDialog.hide();
      Toast.makeText(requireContext(), R.string.fdbk_toast_success_feedback, Toast.LENGTH_SHORT).show();
      // Finishing the activity closes the form after a successful send.
      requireActivity().finish();
    }
  };

  /**
   * Optional values are stored only when present. Empty property lists are not stored, so onCreate()
   * reads them back as null. The question id's presence is tested with containsKey.
   */
  private static FeedbackFragment newInstance(
      ArrayList<String> tags,
      boolean askForGoogleAccount,
      String imagesAuthority,
      int maxImages,
      String hint,
      Integer questionId,
      ArrayList<CustomProperty> customProperties,
      boolean emailRequired,
      boolean validateEmail,
      String placeholder,
      ArrayList<TextProperty> textProperties
  ) {
    FeedbackFragment fragment = new FeedbackFragment();
    Bundle args = new Bundle();

    if (tags != null) {
      args.putStringArrayList("extra_tags", tags);
    }
    args.putBoolean("extra_ask_for_google_account", askForGoogleAccount);
    // Stored even when null. onCreate reads it with a null default, so a null authority turns
    // photos off.
    args.putString("extra_images_provider_authority", imagesAuthority);
    args.putInt("extra_images_max", maxImages);
    args.putString("extra_hint", hint);

    if (questionId != null) {
      args.putInt("extra_question_id", questionId);
    }

    if (customProperties != null && customProperties.size() > 0) {
      args.putParcelableArrayList("custom_properties", customProperties);
    }

    args.putBoolean("is_email_required", emailRequired);

    args.putBoolean("should_validate_email", validateEmail);

    if (placeholder != null) {
      args.putString("message_placeholder", placeholder);
    }

    if (textProperties != null && textProperties.size() > 0) {
      args.putParcelableArrayList("extra_textView_properties", textProperties);
    }

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, every field keeps its Java default (false, 0 or null), not the builder
    // defaults. For example, maxImages is 0 and emailRequired is false.
    if (getArguments() != null) {
      tags = getArguments().getStringArrayList("extra_tags");
      askForGoogleAccount = getArguments().getBoolean("extra_ask_for_google_account", true);
      maxImages = getArguments().getInt("extra_images_max", 5);
      helpText = getArguments().getString("extra_hint");

      // The -1 default is never reached, because the key was just checked, so any stored int,
      // including -1, is kept as given.
      if (getArguments().containsKey("extra_question_id")) {
        questionId = getArguments().getInt("extra_question_id", -1);
      }

      // Null when newInstance stored no list, which includes the case of an empty list.
      customProperties = getArguments().getParcelableArrayList("custom_properties");

      emailRequired = getArguments().getBoolean("is_email_required", true);

      validateEmail = getArguments().getBoolean("should_validate_email", true);

      textProperties = getArguments().getParcelableArrayList("extra_textView_properties");

      placeholder = getArguments().getString("message_placeholder", null);
    }

    // Фрагмент должен получать события меню
    setHasOptionsMenu(true);

    String imagesAuthority =
        getArguments().getString("extra_images_provider_authority", null);

    hasImages = (imagesAuthority != null);

    if (hasImages) {
      TempPhotoFileProvider tempFile = new TempPhotoFileProvider(requireContext(), imagesAuthority, null);
      imageSelector = new ImageSelector(this, tempFile, imageCallback);
      // Selector state is restored on every creation, including the first, where
      // savedInstanceState is null.
      imageSelector.restoreState(savedInstanceState);

      if (savedInstanceState == null) {
        photoUris = new ArrayList<>();
        photoBitmaps = new ArrayList<>();
      } else {
        // Only URIs are saved, so each bitmap is decoded again with the same 1080x1080 arguments
        // used for new picks.
        photoUris = savedInstanceState.getParcelableArrayList("saved_images");
        photoBitmaps = new ArrayList<>();
        for (Uri uri : photoUris) {
          photoBitmaps.add(Bitmaps.decodeUri(uri, 1080.0f, 1080.0f, true));
        }
      }
    }

    // Created once per fragment instance and reused for every send; sendObserver shows and hides
    // it.
    progressDialog = new ProgressDialogFactory(requireContext(), R.string.fdbk_dialog_sending).create();

    if (savedInstanceState != null) {
      // Restores the collapsed flag, which onViewCreated then applies through toggleHelpText.
      helpClosed = savedInstanceState.getBoolean("saved_help_closed", false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fdbk_fragment_feedback, container, /*attachToRoot*/false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    emailField = ((EditText) view.findViewById(R.id.fdbk_email));
    problemField = ((EditText) view.findViewById(R.id.fdbk_problem_description));
    photosView = ((RecyclerView) view.findViewById(R.id.fdbk_photos));

    // Настраиваем менеджер уведомлений о изменении текста
    emailField.addTextChangedListener(textWatcher);
    problemField.addTextChangedListener(textWatcher);

    if (placeholder != null) {
      problemField.setHint(placeholder);
    }

    // Настраиваем отображение прикрепленных файлов
    if (hasImages) {
      // calculatePhotoColumns also sets the grid's height, so it must run after photosView has
      // been found.
      RecyclerView.LayoutManager photosLayoutManager = new GridLayoutManager(requireContext(), calculatePhotoColumns());
      photosView.setNestedScrollingEnabled(false);
      photosView.setHasFixedSize(true);
      photosView.setLayoutManager(photosLayoutManager);

      // photoList is assigned here, so updatePhotoViews can only run after this line. The call
      // below is the first refresh and displays photos restored in onCreate.
      RecyclerView.Adapter photosAdapter = new EntryAdapter(photoList = new EntryListProvider());
      // removePhoto receives an int index and removes that index from both photo lists.
      photoRenderer = new PhotoRenderer(this::removePhoto);

      photosView.setAdapter(photosAdapter);
      updatePhotoViews();
    } else {
      photosView.setVisibility(View.GONE);
    }

    // Настраиваем справку пользователю
    helpView = view.findViewById(R.id.fdbk_help);
    View dividerHelp = view.findViewById(R.id.fdbk_divider_help);
    View helpContainer = view.findViewById(R.id.fdbk_help_container);
    helpCloseButton = view.findViewById(R.id.fdbk_help_close);

    // Если текст подсказки не задан, то не выводить его
    if (TextUtils.isEmpty(helpText)) {
      helpContainer.setVisibility(View.GONE);
      dividerHelp.setVisibility(View.GONE);
    } else {
      // Устанавливаем текст подсказки
      helpContainer.setVisibility(View.VISIBLE);
      dividerHelp.setVisibility(View.VISIBLE);
      helpView.setText(helpText);
      // A disabled view does not fire its click listener, so tapping the text does nothing while
      // it is expanded. toggleHelpText enables it only when collapsing.
      helpView.setEnabled(false);

      helpView.setOnClickListener(this::onHelpClick);

      // toggleHelpText flips helpClosed, so the flag is first reset to false. The toggle then
      // collapses the text and sets the flag back to true.
      if (helpClosed) {
        helpClosed = false;
        toggleHelpText();
      }

      // На следующей итерации loop определяем, нужна кнопка
      // закрытия или нет
      helpView.post(this::updateHelpCloseButton);
    }

    // Inflates one row per TextProperty, showing its name and hint, and records its EditText in
    // propertyViews for the send action.
    if (textProperties != null) {
      ViewGroup extraTextViewContainer = view.findViewById(R.id.extra_text_view_container);
      extraTextViewContainer.setVisibility(View.VISIBLE);
      LayoutInflater layoutInflater = getLayoutInflater();
      for (TextProperty textProperty : textProperties) {
        View inflated = layoutInflater.inflate(R.layout.fdbk_extra_text_view, extraTextViewContainer, /*attachToRoot*/false);
        EditText editText = inflated.findViewById(R.id.property_edit_text);
        editText.setHint(textProperty.hint);
        ((TextView) inflated.findViewById(R.id.property_name)).setText(textProperty.name);
        extraTextViewContainer.addView(inflated);
        // The layout params are read after addView, once the container has supplied them. They are
        // then forced to full width and wrap-content height.
        ViewGroup.LayoutParams layoutParams = inflated.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        inflated.setLayoutParams(layoutParams);
        propertyViews.put(textProperty, editText);
      }
      view.findViewById(R.id.fdbk_divider_extra).setVisibility(View.VISIBLE);
    }

    // Email prefill and the account picker run only on first creation. After recreation the fields
    // keep their restored text.
    if (savedInstanceState == null) {
      String email = null;
      if (getFeedbackContext().getUserProvider() != null) {
        if (getFeedbackContext().getUserProvider().isAuthenticated()) {
          // The email is chosen in this order: the signed-in user's non-empty email, else the
          // Google account picker, else focus on the empty email field.
          String newEmail = getFeedbackContext().getUserProvider().getUserEmail();
          if (!TextUtils.isEmpty(newEmail)) {
            email = newEmail;
          }
        }
      }

      if (TextUtils.isEmpty(email)) {
        if (askForGoogleAccount) {
          // Выбор аккаунта хотим ограничить Google-аккаунтами.
          String[] allowableAccountTypes = {"com.google"};
          boolean alwaysPromptForAccount = false;
          String descriptionOverrideText = null;
          String addAccountAuthTokenType = null;
          String[] addAccountRequiredFeatures = null;

          try {
            // If no activity can handle the intent, the exception is swallowed and the email field
            // stays empty and unfocused.
            Intent accountPickerIntent = AccountPicker.newChooseAccountIntent(
                null,
                null,
                allowableAccountTypes,
                alwaysPromptForAccount,
                descriptionOverrideText,
                addAccountAuthTokenType,
                addAccountRequiredFeatures,
                null // options
            );

            // Request code 0 is what onActivityResult checks for the picked account.
            // ImageSelector sees the same results first.
            startActivityForResult(accountPickerIntent, 0);
          } catch (ActivityNotFoundException e) {
            // no op
          }
        } else {
          emailField.requestFocus();
        }
      } else {
        emailField.setText(email);
        problemField.requestFocus();
      }
    }

    // Returns early until the menu exists. onCreateOptionsMenu repeats the call once sendItem is
    // set.
    updateSendButton();
  }

  private void removePhoto(int position) {
    // The check runs before removal: at exactly maxImages the attach button was disabled, so it is
    // turned back on.
    if (photoUris.size() == maxImages) {
      // При удалении фото обратно включаем кнопку добавления
      attachItem.setEnabled(true);
      attachItem.setIcon(R.drawable.fdbk_ic_attach);
    }

    // Removing the same index from both lists keeps them paired.
    photoUris.remove(position);
    photoBitmaps.remove(position);
    updatePhotoViews();
  }

  private void onHelpClick(View v) {
    toggleHelpText();
  }

  private void updateHelpCloseButton() {
    // getLineCount needs a laid-out view, which is why onViewCreated posts this call. Text that
    // fits on one line gets no close button.
    if (helpView.getLineCount() > 1) {
      helpCloseButton.setVisibility(View.VISIBLE);
      helpCloseButton.setOnClickListener(this::onHelpCloseClick);
    } else {
      helpCloseButton.setVisibility(View.GONE);
    }
  }

  private void onHelpCloseClick(View v) {
    toggleHelpText();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fdbk_feedback, menu);

    attachItem = menu.findItem(R.id.fdbk_action_attach);
    attachItem.setVisible(hasImages);
    // The menu can be created after photos were restored, so the limit is checked here as well.
    if (hasImages && photoUris.size() >= maxImages) {
      attachItem.setEnabled(false);
      attachItem.setIcon(R.drawable.fdbk_ic_attach_disabled);
    }

    sendItem = menu.findItem(R.id.fdbk_action_send);
    // The first call that takes effect, since sendItem was still null when onViewCreated called
    // it.
    updateSendButton();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.fdbk_action_send) {
      String email = emailField.getText().toString();
      String problem = problemField.getText().toString();

      // Checks run in this order: email present, problem present, email format. Each failure shows
      // a toast and consumes the event. With emailRequired false, an empty email passes and skips
      // the format check.
      if (emailRequired && TextUtils.isEmpty(email)) {
        Toast.makeText(requireContext(), R.string.fdbk_toast_error_wo_email, Toast.LENGTH_SHORT).show();
        return true;
      }

      if (TextUtils.isEmpty(problem)) {
        Toast.makeText(requireContext(), R.string.fdbk_toast_error_wo_problem, Toast.LENGTH_SHORT).show();
        return true;
      }

      // find() accepts an address anywhere in the text, so input that contains an address plus
      // other characters also passes.
      if (validateEmail && !TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).find()) {
        Toast.makeText(requireContext(), R.string.fdbk_toast_error_email_incorrect, Toast.LENGTH_SHORT).show();
        return true;
      }

      // Отправить обратную связь
      SendFeedbackArgs.Builder builder = new SendFeedbackArgs.Builder(email, problem);
      if (tags != null) {
        builder.setTags(tags);
      }

      // photoUris is null only when photos are disabled.
      if (photoUris != null) {
        builder.setImages(photoUris);
      }

      if (questionId != null) {
        builder.setQuestion(questionId);
      }

      if (customProperties != null) {
        builder.setCustomProperties(customProperties);
      }

      // Each TextProperty is sent under its key with the current text of its EditText, which may
      // be empty.
      List<CustomProperty> extraProperties = new ArrayList<>();
      if (textProperties != null) {
        for (TextProperty textProperty : textProperties) {
          extraProperties.add(
              new CustomProperty(textProperty.key, propertyViews.get(textProperty).getText().toString())
          );
        }
      }
      // Always set; the list is empty when there are no text properties.
      builder.setExtraProperties(extraProperties);

      // Runs under TAG, the tag sendObserver is registered with in onResume().
      interactor.executeSticky(new SendFeedbackTask(builder.build()), TAG);
      return true;
    }

    // Attach is handled only when photos are enabled. Otherwise the item falls through to super.
    if (hasImages) {
      if (item.getItemId() == R.id.fdbk_action_attach) {
        // Выбрать источник фото
        PhotoSourceDialogFragment dialog = new PhotoSourceDialogFragment();
        AndroidUtils.showDialog(getChildFragmentManager(), dialog);
        return true;
      }
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with unregister in onPause, so sendObserver is attached only while the fragment is
    // resumed.
    interactor.register(TAG, sendObserver);
  }

  @Override
  public void onPause() {
    super.onPause();
    interactor.unregister(TAG, sendObserver);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the URIs are saved, since bitmaps are decoded again in onCreate.
    if (hasImages) {
      imageSelector.saveState(outState);
      outState.putParcelableArrayList("saved_images", photoUris);
    }
    outState.putBoolean("saved_help_closed", helpClosed);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The dialog created once in onCreate() is dismissed here, so it does not outlive the fragment's
    // teardown.
    progressDialog.dismiss();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (hasImages) {
      imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    // The picked account's name is read from the "authAccount" extra, and data is read only when
    // the result is RESULT_OK.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      String accountName = data.getStringExtra("authAccount");
      // Пользователь выбрал почтовый ящик
      emailField.setText(accountName);
      problemField.requestFocus();
      // Posted so the keyboard is hidden after the focus change above has been processed.
      problemField.post(this::hideKeyboard);
    }
  }

  private void hideKeyboard() {
    AndroidUtils.hideKeyboard(problemField);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (hasImages) {
      imageSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Переключает текст под тайтлом. Если установлен {@link #helpClosed},
   * то текст становится развернутым. Если не установлен, то
   * текст становится однострочным.
   */
  private void toggleHelpText() {
    if (this.helpClosed) {
      this.helpView.setSingleLine(false);
      this.helpCloseButton.setVisibility(View.VISIBLE);
      this.helpView.setEnabled(false);
      this.helpClosed = false;
    }
    else {
      // Collapsing enables the view so that a tap can expand it again.
      this.helpView.setSingleLine();
      this.helpCloseButton.setVisibility(View.GONE);
      this.helpView.setEnabled(true);
      this.helpClosed = true;
    }
  }

  /**
   * Включить или выключить кнопку "Отправить" в зависимости от того,
   * все ли поля заполнены корректно.
   */
  private void updateSendButton() {
    // Returns early while the options menu has not been created yet.
    if (sendItem == null) return;

    String email = emailField.getText().toString();
    String problem = problemField.getText().toString();
    // Uses the same emptiness rules as the send action but skips the format check, so a malformed
    // address still enables the button and is rejected only when tapped.
    if (emailRequired && TextUtils.isEmpty(email)) {
      sendItem.setEnabled(false);
      sendItem.setIcon(R.drawable.fdbk_ic_send_disabled);
    } else if (TextUtils.isEmpty(problem)) {
      sendItem.setEnabled(false);
      sendItem.setIcon(R.drawable.fdbk_ic_send_disabled);
    } else {
      sendItem.setEnabled(true);
      sendItem.setIcon(R.drawable.fdbk_ic_send);
    }
  }

  /**
   * После изменения коллекции изображений, необходимо вызвать
   * {@link #updatePhotoViews()} для применения изменений к UI.
   */
  private void updatePhotoViews() {
    if (hasImages) {
      if (attachItem != null) {
        // At the limit the attach button is disabled; below it, it is enabled again.
        if (photoUris.size() == maxImages) {
          // Если в списке фотографий уже максимальное количество фото,
          // то выключаем кнопку добавления -- не даём пользователю
          // добавить больше
          attachItem.setEnabled(false);
          attachItem.setIcon(R.drawable.fdbk_ic_attach_disabled);
        } else {
          attachItem.setEnabled(true);
          attachItem.setIcon(R.drawable.fdbk_ic_attach);
        }
      }

      // Перерисовываем весь список
      photoList.clear();
      photoList.addEntries(photoBitmaps, photoRenderer);
      photoList.notifyDataChanged();
    }
  }

  private int calculatePhotoColumns() {
    // Example: density 2.0 and a display 1080 px wide give itemSize 171 and paddings 64, so (1080
    // - 64) / 171 = 5.94, which truncates to 5 columns.
    float density = getResources().getDisplayMetrics().density;
    float itemSizeDp = 85.5f;
    float itemSize = itemSizeDp * density;
    float paddings = 32.0f * density;
    float displayWidth = AndroidUtils.getDisplaySize(requireContext()).x;
    // Never fewer than 2 columns. The int cast truncates toward zero.
    int columns = (int) Math.max(2.0f, (displayWidth - paddings) / itemSize);

    float itemHeightDp = 95.5f;

    // 12 / columns is integer division. With 5 columns it is 2, and 2 * 2.0 * 95.5 gives a height
    // of 382 px.
    photosView.getLayoutParams().height = (int) (12 / columns * density * itemHeightDp);

    return columns;
  }

  /**
   * True when the description is empty and no photo is attached; the email field is ignored. Needs
   * the view, because problemField is set in onViewCreated.
   */
  public boolean isEmpty() {
    return problemField.length() == 0
        && (photoUris == null || photoUris.size() == 0);
  }

  /**
   * Reads the static instance on each call, so it returns whatever setInstance stored most
   * recently.
   */
  private FeedbackContext getFeedbackContext() {
    return FeedbackContext.getInstance();
  }

  @Override
  public void onGallerySelected() {
    // Called by PhotoSourceDialogFragment, which is only shown from the attach item when hasImages
    // is true and imageSelector therefore exists.
    imageSelector.pickPhoto();
  }

  @Override
  public void onCameraSelected() {
    imageSelector.takePhoto();
  }
}
