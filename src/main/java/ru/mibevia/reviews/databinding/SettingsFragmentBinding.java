/*
 * Binding base for the settings_fragment layout, exposing fourteen id-carrying views. These are
 * ten TextViews such as login, logout, userName and appVersion, two LinearLayout containers
 * (banner and info), a RatingBar, and a DiscreteSeekBar for font size. Instances come only from
 * the static inflate and bind methods, which resolve R.layout.settings_fragment through
 * DataBindingUtil and cast the result. Overloads that omit a DataBindingComponent supply the
 * default one. The subclass locates every view and passes them to the protected constructor, which
 * stores them in final fields, so each reference stays valid for the life of the binding.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Views of settings_fragment that carry ids.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final RatingBar dromRating;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView fontSize;

  @NonNull
  public final DiscreteSeekBar fontSizeSlider;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView install;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView markCount;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userName;

  /**
   * The fourteen views arrive in alphabetical field order, from agreement through userName. Each
   * must be the view for the matching id, because the types alone cannot tell the ten TextViews
   * apart.
   */
  protected SettingsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView agreement,
      TextView appVersion,
      LinearLayout banner,
      RatingBar dromRating,
      TextView feedback,
      TextView fontSize,
      DiscreteSeekBar fontSizeSlider,
      LinearLayout info,
      TextView install,
      TextView login,
      TextView logout,
      TextView markCount,
      TextView userInfo,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.appVersion = appVersion;
    this.banner = banner;
    this.dromRating = dromRating;
    this.feedback = feedback;
    this.fontSize = fontSize;
    this.fontSizeSlider = fontSizeSlider;
    this.info = info;
    this.install = install;
    this.login = login;
    this.logout = logout;
    this.markCount = markCount;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root with attachToRoot false still lets the inflater use root to build layout
    // params for the top view.
    return (SettingsFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.settings_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SettingsFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.settings_fragment, null, false, bindingComponent);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing settings_fragment view instead of inflating a new one.
    return (SettingsFragmentBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.settings_fragment);
  }
}
