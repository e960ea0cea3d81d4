/*
 * Exposes the filter screen's form controls as typed fields and offers inflate and bind factories.
 * The controls are several text-info selectors, three boolean toggles, a keywords EditText, a
 * reset LinearLayout and the enclosing ScrollView. Overloads without a DataBindingComponent pass
 * in the library default and delegate to the ones that take one. Each path then ends in one
 * library call with the same integer constant. The thirteen fields are assigned once in the
 * constructor and are final.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavia.android.archy.widget.form.DromBoolView;
import com.norlavia.android.archy.widget.form.DromTextInfoView;

public abstract class FilterActivityBinding extends ViewDataBinding {
  @NonNull
  public final DromTextInfoView bodyType;
  @NonNull
  public final DromTextInfoView city;
  @NonNull
  public final DromTextInfoView driveType;
  @NonNull
  public final DromTextInfoView fuelType;
  @NonNull
  public final DromTextInfoView gearBox;
  /**
   * This is the only free-text input among the fields; the others are selector, toggle or
   * container views.
   */
  @NonNull
  public final EditText keywords;
  @NonNull
  public final DromBoolView onlyForeign;
  @NonNull
  public final DromBoolView onlyLeftSteer;
  @NonNull
  public final DromBoolView onlyWithPhoto;
  @NonNull
  public final DromTextInfoView region;
  /**
   * Declared as a LinearLayout, not a Button, so any click handling has to be attached to the
   * layout itself.
   */
  @NonNull
  public final LinearLayout reset;
  /**
   * The scroll container is exposed so that callers can scroll the form programmatically.
   */
  @NonNull
  public final ScrollView scroll;
  @NonNull
  public final DromTextInfoView volumeEngine;

  /**
   * The parameters follow the same alphabetical order as the fields. The subclass passes its slots
   * in exactly this order, so reordering these parameters means reordering its casts too.
   */
  protected FilterActivityBinding(DataBindingComponent _bindingComponent, View _root,
                                  int _localFieldCount, DromTextInfoView bodyType,
                                  DromTextInfoView city, DromTextInfoView driveType,
                                  DromTextInfoView fuelType, DromTextInfoView gearBox,
                                  EditText keywords, DromBoolView onlyForeign,
                                  DromBoolView onlyLeftSteer, DromBoolView onlyWithPhoto,
                                  DromTextInfoView region, LinearLayout reset, ScrollView scroll,
                                  DromTextInfoView volumeEngine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyType = bodyType;
    this.city = city;
    this.driveType = driveType;
    this.fuelType = fuelType;
    this.gearBox = gearBox;
    this.keywords = keywords;
    this.onlyForeign = onlyForeign;
    this.onlyLeftSteer = onlyLeftSteer;
    this.onlyWithPhoto = onlyWithPhoto;
    this.region = region;
    this.reset = reset;
    this.scroll = scroll;
    this.volumeEngine = volumeEngine;
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent component) {
    // Keep this constant the same in every inflate and bind call of this class, or the cast to
    // FilterActivityBinding can fail at runtime.
    return (FilterActivityBinding)DataBindingUtil.inflate(inflater, 2131492974, root, attachToRoot, component);
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a container
    // itself.
    return (FilterActivityBinding)DataBindingUtil.inflate(inflater, 2131492974, null, false, component);
  }

  public static FilterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FilterActivityBinding bind(@NonNull View view,
                                           @Nullable DataBindingComponent component) {
    // Uses the same constant as the inflate overloads, so an existing view binds to the same
    // binding class.
    return (FilterActivityBinding)bind(component, view, 2131492974);
  }
}
