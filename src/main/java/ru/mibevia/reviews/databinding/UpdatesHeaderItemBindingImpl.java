/*
 * Binds the updates header item and sets the info and title texts from string resources. The
 * public constructor maps four slots: the root FrameLayout at 0, title at 1, info at 2 and the
 * header LinearLayout at 3. The private constructor casts these into the base fields.
 * invalidateAll sets bit 0x1 and requests a rebind; executeBindings then reads and clears the
 * flags and, when that bit is set, looks up each string and passes it with its view to
 * BindingUtils.applyFont.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class UpdatesHeaderItemBindingImpl extends UpdatesHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only header is listed here, so title and info, which are absent, are placed in slots 1 and 2
   * by mapBindings through their binding tags rather than by id.
   */
  @NonNull
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  static {
    UpdatesHeaderItemBindingImpl.sViewsWithIds.put(com.norlavia.android.feedback.R.id.header, 3);
  }

  public UpdatesHeaderItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UpdatesHeaderItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                       final Object[] bindings) {
    super(
        bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3],
        (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]
    );
    // Tags on info, the root and title are cleared after mapping; header is not touched because it
    // was located by id.
    this.info.setTag(null);
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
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
    // Example: after construction the flags are 0x1, so 0x1 & 0x1 is nonzero and both texts are
    // applied; a second run with no invalidateAll in between sees 0 and changes nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      {
        final java.lang.String info1 = info.getResources().getString(2131820751);
        BindingUtils.applyFont(this.info, info1);
      }
      {
        // Uses the same string resource id as the title in UpdatesSectionItemBindingImpl.
        final java.lang.String title1 = title.getResources().getString(2131820750);
        BindingUtils.applyFont(this.title, title1);
      }
    }
  }
}
