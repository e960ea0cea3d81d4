/*
 * Binds the horizontal gallery photo item: it finds the layout's views once, hands the brand image
 * and number text to the base class, and tracks a dirty flag that drives rebinding. The public
 * constructor runs mapBindings over the root, and the private constructor casts the resulting
 * slots. invalidateAll then marks the binding dirty and schedules executeBindings, which only
 * clears the flag.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdatesGalleryHorizontalPhotoItemBindingImpl
    extends UpdatesGalleryHorizontalPhotoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array: brand goes to slot 1 and number to slot 2, and
   * slot 0 is left for the root, which is why 3 slots are requested.
   */
  @NonNull
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final FrameLayout mboundView0;
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to bit 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    UpdatesGalleryHorizontalPhotoItemBindingImpl.sViewsWithIds.put(
        com.norlavia.android.feedback.R.id.brand, 1
    );
    UpdatesGalleryHorizontalPhotoItemBindingImpl.sViewsWithIds.put(
        com.norlavia.android.feedback.R.id.number, 2
    );
  }

  public UpdatesGalleryHorizontalPhotoItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                                      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private UpdatesGalleryHorizontalPhotoItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                                       final Object[] bindings) {
    super(
        bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1],
        (android.widget.TextView) bindings[2]
    );
    mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared after mapping, so setRootTag can then store this binding on it.
    mboundView0.setTag(null);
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
    // Copies and clears the flags under the lock so a concurrent invalidateAll is not lost; no
    // views are set afterwards, so a run only ends the pending state.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
