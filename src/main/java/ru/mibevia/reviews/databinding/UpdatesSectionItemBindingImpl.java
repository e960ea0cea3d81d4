/*
 * Binds the updates section item, where the root TextView is the title and its text is set from a
 * string resource. The public constructor maps one slot, the private one casts it to the title,
 * and invalidateAll marks bit 0x1 dirty and requests a rebind. executeBindings reads and clears
 * the flags under the lock and, when bit 0x1 is set, loads the string and passes it with the title
 * to BindingUtils.applyFont.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class UpdatesSectionItemBindingImpl extends UpdatesSectionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the root is the only view and occupies slot 0, so no id table is needed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * All bits are set at the start; the constructor's invalidateAll narrows this to 0x1.
   */
  private long mDirtyFlags = -1L;

  public UpdatesSectionItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                       @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private UpdatesSectionItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                        final Object[] bindings) {
    super(
        bindingComponent, root, 0, (android.widget.TextView) bindings[0]
    );
    // title is also the root, so its tag is cleared before setRootTag stores this binding on it.
    this.title.setTag(null);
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is the only flag invalidateAll sets; once it is cleared, later runs skip the lookup
    // until the next invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      {
        final java.lang.String title1 = title.getResources().getString(2131820750);
        BindingUtils.applyFont(this.title, title1);
      }
    }
  }
}
