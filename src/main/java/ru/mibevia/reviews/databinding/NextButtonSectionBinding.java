/*
 * Exposes the next button of the next_button_section layout and offers static factories that
 * inflate the layout, with or without a parent, or bind a view already inflated from it. All
 * overloads end in DataBindingUtil with this layout id, and the result is cast to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of next_button_section that carry ids.
 */
public abstract class NextButtonSectionBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  /**
   * The button comes from the subclass that resolved it; the base constructor receives the
   * component, the root and the observed local field count.
   */
  protected NextButtonSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
  }

  @NonNull
  public static NextButtonSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. With attachToRoot true, the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NextButtonSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (NextButtonSectionBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.next_button_section, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NextButtonSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NextButtonSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (NextButtonSectionBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.next_button_section, null, false, bindingComponent);
  }

  public static NextButtonSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NextButtonSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view; the cast holds only if that view was inflated from
    // next_button_section.
    return (NextButtonSectionBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.next_button_section);
  }
}
