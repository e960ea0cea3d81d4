/*
 * Binds the updates sort item, whose root view is the ChoiceSelector. The public constructor maps
 * one slot, the private one casts slot 0 to ChoiceSelector for the base class, and invalidateAll
 * marks the binding dirty and schedules a rebind. executeBindings only clears the dirty flags, so
 * the selector is not changed here.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdatesSortItemBindingImpl extends UpdatesSortItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the single view is the root in slot 0, so no id lookup table is built.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public UpdatesSortItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private UpdatesSortItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                     final Object[] bindings) {
    super(
        bindingComponent, root, 0, (ru.mibevia.reviews.core.widget.ChoiceSelector) bindings[0]
    );
    // Clears the selector's tag, which is also the root's tag, before setRootTag stores the
    // binding on it.
    this.choiceSelector.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock pairs with invalidateAll; a run only ends the pending
    // state.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
