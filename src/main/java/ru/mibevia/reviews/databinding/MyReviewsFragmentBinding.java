/*
 * Holds typed references to the views of R.layout.my_reviews_fragment. These are a
 * swipe-to-refresh container with a RecyclerView, a compose FloatingActionButton, layouts for the
 * empty and unauthorized states, buttons, a loading view and an included scroll-up layout. Static
 * factories inflate that layout or attach to an existing view, and cast DataBindingUtil's result
 * to this abstract type. The protected constructor sets each final field once. It registers the
 * included scroll-up binding with this one, so that binding is tied to this binding's execution
 * and lifecycle owner.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavia.android.archy.widget.loading.LoadingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mibevia.reviews.R;

public abstract class MyReviewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cantFindMyReview;

  @NonNull
  public final FloatingActionButton composeReviewButton;

  @NonNull
  public final ImageView emptyReviewBookImage;

  @NonNull
  public final TextView emptyReviewPleaseWriteText;

  @NonNull
  public final RelativeLayout emptyReviewsLayout;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final Button goToDrom;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView myReviewsRecyclerView;

  /**
   * This holds the included layout's binding object, not a View; its own views are reached through
   * it.
   */
  @NonNull
  public final ScrollUpViewBinding scrollUpView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final LinearLayout unauthorizedReviewsLayout;

  /**
   * Several parameters share a type (TextView, Button, LinearLayout), so a subclass must keep this
   * order exactly to avoid wiring the wrong view.
   */
  protected MyReviewsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cantFindMyReview, FloatingActionButton composeReviewButton,
      ImageView emptyReviewBookImage, TextView emptyReviewPleaseWriteText,
      RelativeLayout emptyReviewsLayout, Button enterButton, Button goToDrom,
      LoadingView loadingView, RecyclerView myReviewsRecyclerView, ScrollUpViewBinding scrollUpView,
      SwipeRefreshLayout swipeToRefresh, LinearLayout unauthorizedReviewsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cantFindMyReview = cantFindMyReview;
    this.composeReviewButton = composeReviewButton;
    this.emptyReviewBookImage = emptyReviewBookImage;
    this.emptyReviewPleaseWriteText = emptyReviewPleaseWriteText;
    this.emptyReviewsLayout = emptyReviewsLayout;
    this.enterButton = enterButton;
    this.goToDrom = goToDrom;
    this.loadingView = loadingView;
    this.myReviewsRecyclerView = myReviewsRecyclerView;
    this.scrollUpView = scrollUpView;
    // Registers the include right after it is assigned, so executing this binding also executes
    // the scroll-up binding and it receives the lifecycle owner.
    setContainedBinding(this.scrollUpView);
    this.swipeToRefresh = swipeToRefresh;
    this.unauthorizedReviewsLayout = unauthorizedReviewsLayout;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether the tree is added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static MyReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if DataBindingUtil maps R.layout.my_reviews_fragment to a subclass of this
   * type.
   */
  @NonNull
  public static MyReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.my_reviews_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the two-argument overload below, using the default component.
   */
  @NonNull
  public static MyReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static MyReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.my_reviews_fragment, null, false, bindingComponent);
  }

  /**
   * Uses the default component.
   */
  public static MyReviewsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from R.layout.my_reviews_fragment, since the id is fixed and the result is
   * cast to this type.
   */
  public static MyReviewsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsFragmentBinding)bind(bindingComponent, view, R.layout.my_reviews_fragment);
  }
}
