/*
 * Wires the favorites screen by mapping eight slots from the inflated tree, one of which holds the
 * included scroll-up binding, and then invalidating everything. Two dirty bits drive
 * executeBindings. Bit 0x2 marks a full refresh and reapplies the font on two text views, while
 * bit 0x1 is raised when the included binding reports a change. Full invalidation, the
 * pending-bindings check and the lifecycle owner are all forwarded to the included binding.
 * executeBindingsOn runs that binding's work after this binding's own work.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class FavoritesFragmentBindingImpl extends FavoritesFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include lives under the view in slot 0, and its binding is stored in slot 3; the string
    // is the name of the included layout.
    sIncludes.setIncludes(0, new String[] {"scroll_up_view"}, new int[] {3}, new int[] {2131493082});
    sViewsWithIds = new SparseIntArray();
    // These views are looked up by id and fill slots 4 to 7, which the constructor casts to
    // swipeRefresher, favorites, progressBar and empty, in that order.
    sViewsWithIds.put(2131296819, 4);
    sViewsWithIds.put(2131296507, 5);
    sViewsWithIds.put(2131296704, 6);
    sViewsWithIds.put(2131296476, 7);
  }
  private long mDirtyFlags;
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public FavoritesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FavoritesFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
    // A local field count of 1 reserves local field 0 for the included binding, and onFieldChange
    // dispatches on that index.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (ScrollUpViewBinding) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
    );
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Clears the tags through which mapBindings located these views, now that they are held in
    // fields.
    this.reviewsSearch.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets only 0x2 and not 0x1, and 0x2 is the bit that makes executeBindings apply both
        // fonts.
        mDirtyFlags = 0x2L;
    }
    // Also invalidates the included binding, so that a full refresh reaches its views as well.
    scrollUpView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding counts as pending if the included binding still has work, even when its own
    // flags are zero.
    if (scrollUpView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so LiveData it observes follows the same
    // lifecycle.
    scrollUpView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeScrollUpView((ScrollUpViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScrollUpView(ScrollUpViewBinding ScrollUpView, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
        // Sets only 0x1, and executeBindings tests only 0x2, so a change in the included binding
        // does not reapply the fonts; it only leads to executeBindingsOn.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Worked example: after invalidateAll the flags are 0x2, and 0x2 & 0x2 is non-zero, so both
    // fonts are applied. After an include change the flags are 0x1, and 0x1 & 0x2 is 0, so both
    // fonts are skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      {
        BindingUtils.applyFont(this.mboundView1, this.mboundView1.getResources().getString(2131820751));
      }
      {
        BindingUtils.applyFont(this.reviewsSearch, this.reviewsSearch.getResources().getString(2131820751));
      }
    }
    executeBindingsOn(scrollUpView);
  }
}
