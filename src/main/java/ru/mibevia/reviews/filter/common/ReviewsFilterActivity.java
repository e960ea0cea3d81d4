/*
 * Lets the user edit review filters (engine volume, gearbox, fuel, drive and body types, region
 * and city, three on/off flags and keywords) and hands them back to the caller. The starting
 * settings come from saved state if present, else from the intent extra, else from a clone of the
 * filters stored in SettingsManager. After applySettings runs, editedSettings and currentSettings
 * are the same object. Dialog callbacks, picker results and listeners change that object and then
 * call refreshViews to redraw. Only the done action sets applyRequested, so that finish returns
 * the settings as RESULT_OK and, unless the screen was opened from a subscription, stores them in
 * SettingsManager.
 */
package ru.mibevia.reviews.filter.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.SingleResult;

import java.util.Map;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.dictionary.callback.OnMultiSelectListener;
import ru.mibevia.reviews.core.dictionary.single.SingleChildSelectActivity;
import ru.mibevia.reviews.core.dictionary.single.SingleParentSelectActivity;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.FilterActivityBinding;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.filter.year.YearSelectFragment;
import ru.mibevia.reviews.settings.manager.SettingsManager;

/**
 * Экран фильтрации отзывов по различным признакам
 */
public class ReviewsFilterActivity extends DrawerActivity implements
  OnMultiSelectListener, VolumeSelectFragment.VolumeSelectCallback, YearSelectFragment.YearSelectCallback {

  private FilterActivityBinding binding;

  /**
   * Read from the "from_subscription" extra; when true, finish still returns the settings but does
   * not write them to SettingsManager.
   */
  private boolean fromSubscription;

  //типы отфильтровки
  public final static int TYPE_GEAR_BOX = 1;
  /**
   * Type codes passed to CheckboxSelectFragment and received back in onMultiSelected to choose
   * which settings array is replaced.
   */
  public final static int TYPE_FUEL_TYPE = 2;
  public final static int TYPE_DRIVE_TYPE = 3;
  /**
   * Despite its name, this code selects the body-type list (dictionary.frameTypes into bodyTypes).
   */
  public final static int TYPE_MENU = 4;

  /**
   * Request codes for the region and city picker activities, matched in onActivityResult.
   */
  private static final int REQ_SELECT_PARENT = 0;
  private static final int REQ_SELECT_CHILD = 1;

  /**
   * Set only by the done menu action; finish reads it to choose between RESULT_OK with the
   * settings and RESULT_CANCELED.
   */
  private  boolean applyRequested = false;

  /**
   * Dictionaries that map region, city and option ids to display titles for refreshViews and
   * joinNames.
   */
  private final DictionaryBulls bulls = DictionaryManager.getData(DictionaryBulls.class);
  private final ReviewDictionary dictionary = DictionaryManager.getData(ReviewDictionary.class);

  /**
   * Settings the screen opened with; the volume and checkbox dialogs take their preselected values
   * from this object.
   */
  private FilterSettings currentSettings;
  /**
   * Settings that are edited and returned; from the end of onCreate on it refers to the same
   * object as currentSettings, so every edit changes both.
   */
  private FilterSettings editedSettings;

  /**
   * Create intent to start activity
   *
   * @param context - Activity context
   * @return Intent
   */
  public static Intent createIntent(Context context) {
    // With no settings extra, onCreate falls back to the stored filters, and the screen does not
    // count as opened from a subscription.
    return createIntent(context, null, false);
  }

  /**
   * The settings travel as a Serializable extra and are read back with getSerializableExtra in
   * onCreate.
   */
  public static Intent createIntent(Context context, FilterSettings settings, boolean fromSub) {
    Intent i = new Intent(context, ReviewsFilterActivity.class);
    i.putExtra("extra_filters", settings);
    i.putExtra("from_subscription", fromSub);

    return i;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = FilterActivityBinding.inflate(getLayoutInflater(), getContentContainer(), true);
    setupToolbar();

    // Temporary object; applySettings at the end of onCreate replaces it with currentSettings.
    editedSettings = new  FilterSettings();

    fromSubscription = getIntent().getBooleanExtra("from_subscription", false);
    // Saved state is checked before the intent extra, so a recreated screen keeps its edits:
    // onSaveInstanceState stores editedSettings under the "filters" key.
    if (savedInstanceState != null && savedInstanceState.containsKey("filters")) {
      currentSettings = (FilterSettings) savedInstanceState.getSerializable("filters");
    } else {
      FilterSettings settings = (FilterSettings) getIntent().getSerializableExtra("extra_filters");
      if (settings == null) {
        final SettingsManager settingsManager = App.getDependency(SettingsManager.class);
        // Edits go to the object returned by clone(); the manager gets the result only through
        // setFilterSettings in finish.
        currentSettings = settingsManager.getFilterSettings().clone();
      } else {
        currentSettings = settings;
      }
    }
    // Ensures the rest of onCreate never reads fields from a null settings object.
    if (currentSettings == null) {
      currentSettings = new FilterSettings();
    }

    binding.volumeEngine.setOnClickListener(volumeClickListener);

    //Трансмиссия
    binding.gearBox.getInfoView().setMaxLines(3);
    // Long joined name lists are limited to three lines and end in an ellipsis; the same is done
    // for the other three multi-select rows.
    binding.gearBox.getInfoView().setEllipsize(TextUtils.TruncateAt.END);
    binding.gearBox.setOnClickListener(gearBoxClickListener);

    //Тип топлива
    binding.fuelType.getInfoView().setMaxLines(3);
    binding.fuelType.getInfoView().setEllipsize(TextUtils.TruncateAt.END);
    binding.fuelType.setOnClickListener(fuelTypeClickListener);

    //Тип привода
    binding.driveType.getInfoView().setMaxLines(3);
    binding.driveType.getInfoView().setEllipsize(TextUtils.TruncateAt.END);
    binding.driveType.setOnClickListener(driveTypeClickListener);

    //Тип кузова
    binding.bodyType.getInfoView().setMaxLines(3);
    binding.bodyType.getInfoView().setEllipsize(TextUtils.TruncateAt.END);
    binding.bodyType.setOnClickListener(bodyTypeClickListener);

    //Регион
    Parent parent = bulls.regions.get(currentSettings.regionId);
    // The city is first looked up across all regions; if the region exists, the lookup is narrowed
    // to that region's children, so a city from another region shows no title.
    Child curCity = bulls.getCity(currentSettings.cityId);
    if (parent != null) {
      binding.region.setInfo(parent.title);
      curCity = parent.children.get(currentSettings.cityId);

      // The city row is clickable only when a region is chosen, because the city picker needs
      // editedSettings.regionId.
      binding.city.setClickable(true);
      binding.city.getTitleView().setTextColor(ContextCompat.getColor(this, android.R.color.black));
      binding.city.getInfoView().setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    } else {
      binding.city.setClickable(false);
      binding.city.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.textBody));
      binding.city.getInfoView().setTextColor(ContextCompat.getColor(this, R.color.textBody));
    }
    binding.city.setInfo(curCity != null ? curCity.title : null);

    binding.region.setOnClickListener(regionClickListener);
    binding.city.setOnClickListener(cityClickListener);

    binding.reset.setOnClickListener(resetClickListener);
    binding.onlyWithPhoto.setOnCheckedChangedListener(withPhotoListener);
    binding.onlyLeftSteer.setOnCheckedChangedListener(leftSteerListener);
    binding.onlyForeign.setOnCheckedChangedListener(foreignListener);

    // Copies every keyword edit into editedSettings.keywords.
    binding.keywords.addTextChangedListener(new KeywordsWatcher());

    // Makes editedSettings point to currentSettings and fills all views and checkboxes from it.
    applySettings(currentSettings);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restores the keyword text on every resume and keeps editedSettings in step with it.
    binding.keywords.setText(currentSettings.keywords);
    editedSettings.keywords = currentSettings.keywords;

    final Analytics analytics = App.getDependency(Analytics.class);
    analytics.trackScreen(R.string.scr_filter_review);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.menu_done, menu);
    return true;
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled pickers leave the settings unchanged.
    if (resultCode == RESULT_OK) {

      final SingleResult result = SingleResult.fromIntent(data);
      switch (requestCode) {
        case REQ_SELECT_PARENT:
          final int parentId = result.parentId;
          // A missing child id becomes -1, which clears the city; for example, parentId 5 with a
          // null childId gives regionId 5 and cityId -1.
          final int childId = result.childId == null ? -1 : result.childId;
          // A negative parent id is ignored, leaving region and city as they were.
          if (parentId >= 0) {
            editedSettings.regionId = parentId;
            editedSettings.cityId = childId;
            refreshViews(editedSettings);
          }
          break;
        case REQ_SELECT_CHILD:
          // Only a non-negative city id replaces the current one; the region is kept.
          final int cityId = result.childId == null ? -1 : result.childId;
          if (cityId >= 0) {
            editedSettings.cityId = cityId;
            refreshViews(editedSettings);
          }
          break;
      }

    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;

      case R.id.action_done:
        // Marks the exit as confirmed before finish builds the result.
        applyRequested = true;
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void finish() {
    // The back arrow and other exits reach this method with applyRequested false and return
    // RESULT_CANCELED.
    if (applyRequested) {
      final Intent result = new Intent();
      result.putExtra("filters_result", editedSettings);
      setResult(RESULT_OK, result);
      // Screens opened from a subscription return the filters only to the caller and leave the
      // stored filters unchanged.
      if (!fromSubscription) {
        final SettingsManager settingsManager = App.getDependency(SettingsManager.class);
        settingsManager.setFilterSettings(editedSettings);
      }
    } else {
      setResult(RESULT_CANCELED);
    }
    super.finish();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the edited settings, which onCreate reads first when the screen is recreated.
    outState.putSerializable("filters", editedSettings);
  }

  /**
   * Replaces editedSettings with the given object, redraws the summary rows, then sets the three
   * checkboxes, which refreshViews does not touch.
   */
  private void applySettings(FilterSettings filter) {
    editedSettings = filter;
    refreshViews(filter);

    binding.onlyLeftSteer.setChecked(filter.onlyLeftSteer);
    binding.onlyWithPhoto.setChecked(filter.onlyWithPhoto);
    binding.onlyForeign.setChecked(filter.onlyForeign);
  }

  /**
   * обновить вьюшки
   *
   * @param filter - текущие фильтры
   */
  private void refreshViews(FilterSettings filter) {
    // Redraws every summary row from the given settings; the keyword text, however, is always
    // taken from editedSettings.
    Parent parent = bulls.regions.get(filter.regionId);
    Child curCity = bulls.getCity(filter.cityId);
    if (parent != null) {
      curCity = parent.children.get(filter.cityId);

      binding.region.setInfo(parent.title);
      binding.city.setClickable(true);
      binding.city.getTitleView().setTextColor(ContextCompat.getColor(this, android.R.color.black));
      binding.city.getInfoView().setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    } else {
      // With no region, both the region and city texts are cleared and the city row is shown
      // disabled.
      binding.region.setInfo(null);
      binding.city.setInfo(null);

      binding.city.setClickable(false);
      binding.city.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.textBody));
      binding.city.getInfoView().setTextColor(ContextCompat.getColor(this, R.color.textBody));
    }
    // When a region exists, this overwrites the city text with the city found inside that region,
    // or clears it.
    binding.city.setInfo(curCity != null ? curCity.title : null);

    // Unset bounds are -1, as set by onVolumeSelected and the reset action.
    binding.volumeEngine.setInfo(FormatUtils.formatVolumeRange(filter.minVolume, filter.maxVolume, false));
    binding.fuelType.setInfo(joinNames(dictionary.fuelTypes, filter.fuelTypes));
    binding.gearBox.setInfo(joinNames(dictionary.transmissionTypes, filter.gearTypes));
    binding.driveType.setInfo(joinNames(dictionary.driveTypes, filter.driveTypes));
    binding.bodyType.setInfo(joinNames(dictionary.frameTypes, filter.bodyTypes));
    binding.keywords.setText(editedSettings.keywords);
  }

  /**
   * Builds a comma-separated list of titles, e.g. ids {2, 5} with titles "A" and "B" give "A, B";
   * null or empty ids give "". An id missing from dict adds the text "null", because that is what
   * StringBuilder.append does with a null String.
   */
  private String joinNames(Map<Integer, String> dict, int[] ids) {
    if (ids == null) {
      return "";
    }
    StringBuilder result = new StringBuilder();
    int index = 0;
    for (Integer id : ids) {
      if (index != 0) {
        result.append(", ");
      }
      result.append(dict.get(id));
      index++;
    }
    return result.toString();
  }

  @Override
  public void onYearRangeSelected(Integer minYear, Integer maxYear) {
    // A null bound from the year dialog is stored as -1, meaning no limit.
    if (minYear == null) {
      editedSettings.minYear = -1;
    } else {
      editedSettings.minYear = minYear;
    }

    if (maxYear == null) {
      editedSettings.maxYear = -1;
    } else {
      editedSettings.maxYear = maxYear;
    }

    refreshViews(editedSettings);
  }

  @Override
  public void onVolumeSelected(Integer minVolume, Integer maxVolume) {
    // A null bound from VolumeSelectFragment, meaning picker position 0, is stored as -1.
    if (minVolume == null) {
      editedSettings.minVolume = -1;
    } else {
      editedSettings.minVolume = minVolume;
    }

    if (maxVolume == null) {
      editedSettings.maxVolume = -1;
    } else {
      editedSettings.maxVolume = maxVolume;
    }

    refreshViews(editedSettings);
  }

  /**
   * Отфильтровка по различным типам
   *
   * @param type    - тип отфильтровки
   * @param ids - id выбранных значений
   */
  @Override
  public void onMultiSelected(int type, Integer[] ids) {
    // Each case replaces the whole array for its type with an unboxed copy of ids; an unknown type
    // changes nothing but still redraws.
    switch (type) {
      case TYPE_GEAR_BOX:
        editedSettings.gearTypes = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
          int id = ids[i];
          editedSettings.gearTypes[i] = id;
        }
        break;
      case TYPE_FUEL_TYPE:
        editedSettings.fuelTypes = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
          int id = ids[i];
          editedSettings.fuelTypes[i] = id;
        }
        break;
      case TYPE_DRIVE_TYPE:
        editedSettings.driveTypes = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
          int id = ids[i];
          editedSettings.driveTypes[i] = id;
        }
        break;
      case TYPE_MENU:
        editedSettings.bodyTypes = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
          int id = ids[i];
          editedSettings.bodyTypes[i] = id;
        }
        break;
    }
    // Redraws so the joined names of the new selection appear.
    refreshViews(editedSettings);
  }

  private void onVolumeClick(View v) {
    AndroidUtils.hideKeyboard(ReviewsFilterActivity.this);
    // Hides the keyboard, then opens the volume dialog preset with currentSettings' bounds.
    VolumeSelectFragment f = VolumeSelectFragment.newInstance(currentSettings.minVolume, currentSettings.maxVolume);
    AndroidUtils.showDialog(getSupportFragmentManager(), f);
  }

  private void onGearBoxClick(View v) {
      // The dialog calls onMultiSelected back with TYPE_GEAR_BOX and the chosen transmission ids.
      CheckboxSelectFragment f = CheckboxSelectFragment.newInstance(TYPE_GEAR_BOX, getString(R.string.gear_box), dictionary.transmissionTypes, currentSettings.gearTypes);
      AndroidUtils.showDialog(getSupportFragmentManager(), f);
  }

  private void onFuelTypeClick(View v) {
      CheckboxSelectFragment f = CheckboxSelectFragment.newInstance(TYPE_FUEL_TYPE, getString(R.string.fuel_type), dictionary.fuelTypes, currentSettings.fuelTypes);
      AndroidUtils.showDialog(getSupportFragmentManager(), f);
  }

  private void onDriveTypeClick(View v) {
      CheckboxSelectFragment f = CheckboxSelectFragment.newInstance(TYPE_DRIVE_TYPE, getString(R.string.drive_type), dictionary.driveTypes, currentSettings.driveTypes);
      AndroidUtils.showDialog(getSupportFragmentManager(), f);
  }

  private void onMenuItemClicked(View v) {
      CheckboxSelectFragment f = CheckboxSelectFragment.newInstance(TYPE_MENU, getString(R.string.body_type), dictionary.frameTypes, currentSettings.bodyTypes);
      AndroidUtils.showDialog(getSupportFragmentManager(), f);
  }

  private void onExternalAppClicked(View v) {
    // Opens the region picker; its result arrives in onActivityResult under REQ_SELECT_PARENT.
    startActivityForResult(SingleParentSelectActivity.createSelectIntent(this, false, false), REQ_SELECT_PARENT);
  }

  private void onLoginClicked(View v) {
    // Opens the city picker limited to the currently edited region; its result arrives under
    // REQ_SELECT_CHILD.
    startActivityForResult(SingleChildSelectActivity.createIntent(this, false, editedSettings.regionId), REQ_SELECT_CHILD);
  }

  private void onLogoutClicked(View v) {
    // Resets every field of currentSettings, which is also editedSettings, to empty arrays, -1,
    // false or null.
    final FilterSettings fs = currentSettings;
    fs.fuelTypes = new int[]{};
    fs.gearTypes = new int[]{};
    fs.driveTypes = new int[]{};
    fs.bodyTypes = new int[]{};
    fs.minVolume = -1;
    fs.maxVolume = -1;
    fs.regionId = -1;
    fs.cityId = -1;
    fs.onlyWithPhoto = false;
    fs.onlyLeftSteer = false;
    fs.onlyForeign = false;
    fs.keywords = null;

    // Reapplies the cleared settings so the rows, checkboxes and keywords show the reset state.
    applySettings(fs);
    // Scrolls back to the top after the reset and records a reset analytics event.
    binding.scroll.fullScroll(View.FOCUS_UP);
    App.getDependency(Analytics.class).trackEventRes(R.string.ec_filter_review, R.string.ea_reset, R.string.el_filter);
  }

  /**
   * The listeners are stored as fields so the method references are created once and then attached
   * in onCreate.
   */
  private final View.OnClickListener volumeClickListener = this::onVolumeClick;
  private final View.OnClickListener gearBoxClickListener = this::onGearBoxClick;
  private final View.OnClickListener fuelTypeClickListener = this::onFuelTypeClick;
  private final View.OnClickListener driveTypeClickListener = this::onDriveTypeClick;
  private final View.OnClickListener bodyTypeClickListener = this::onMenuItemClicked;
  private final View.OnClickListener regionClickListener = this::onExternalAppClicked;
  private final View.OnClickListener cityClickListener = this::onLoginClicked;
  private final View.OnClickListener resetClickListener = this::onLogoutClicked;
  private final CompoundButton.OnCheckedChangeListener leftSteerListener = this::onLeftSteerChanged;
  private final CompoundButton.OnCheckedChangeListener withPhotoListener = this::onWithPhotoChanged;
  private final CompoundButton.OnCheckedChangeListener foreignListener = this::onForeignChanged;

  /**
   * Each checkbox writes its flag directly into editedSettings and redraws.
   */
  private void onLeftSteerChanged(CompoundButton v, boolean val) {
    editedSettings.onlyLeftSteer = val;
    refreshViews(editedSettings);
  }

  private void onWithPhotoChanged(CompoundButton v, boolean val) {
    editedSettings.onlyWithPhoto = val;
    refreshViews(editedSettings);
  }

  private void onForeignChanged(CompoundButton v, boolean val) {
    editedSettings.onlyForeign = val;
    refreshViews(editedSettings);
  }

  class KeywordsWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Reads the field's current text rather than s; setText calls from refreshViews and onResume
      // also pass through here.
      editedSettings.keywords = binding.keywords.getText().toString();
    }
  }
}
