/*
 * Concrete binding for the shifted divider layout: slot 0 holds a FrameLayout kept privately as
 * mboundView0, and slot 1 holds the divider, found through its view id. The constructor clears the
 * FrameLayout's tag, marks the root as bound and sets dirty bit 0x1. With no variables,
 * executeBindings only clears the flags.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerShiftedItemBindingImpl extends DividerShiftedItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps the divider's id to slot 1, since that view is located by id rather than by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296456, 1);
  }

  /**
   * Not exposed in the public type; only its tag is touched here.
   */
  @NonNull
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public DividerShiftedItemBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 for the FrameLayout and 1 for the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DividerShiftedItemBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] childrenIds) {
    super(bindingComponent, root, 0
        , (android.view.View) childrenIds[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) childrenIds[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock leaves hasPendingBindings false until the next invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
