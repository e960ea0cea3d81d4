/*
 * Concrete divider binding: the divider is found by tag in slot 0, the only slot. The constructor
 * clears that tag, marks the root as bound and sets the single dirty bit. With no variables,
 * executeBindings has nothing to apply beyond clearing the flags.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerItemBindingImpl extends DividerItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * There is no id map, because the one view is found by tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set until invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DividerItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DividerItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] childrenIds) {
    super(bindingComponent, root, 0
        , (android.view.View) childrenIds[0]
        );
    this.divider.setTag(null);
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
    // No variables exist, so any id returns true without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Only clears the flags, which keeps hasPendingBindings false until the next invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
