/*
 * Concrete binding for the help layout: it finds its single container by binding tag, clears that
 * tag and marks the root as bound. It holds no variables, so executeBindings only snapshots and
 * clears the dirty flag, and the 0x1 set by invalidateAll has nothing to apply.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeReviewHelpActivityBindingImpl extends ComposeReviewHelpActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the only view is found by its tag, so mapBindings needs just one slot.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set at first; invalidateAll then narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ComposeReviewHelpActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ComposeReviewHelpActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] childrenIds) {
    super(bindingComponent, root, 0
        , (com.norlavia.android.archy.widget.container.LinearShadowContainer) childrenIds[0]
        );
    this.mainContainer.setTag(null);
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
    // There is nothing to store, and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing under the lock keeps hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
