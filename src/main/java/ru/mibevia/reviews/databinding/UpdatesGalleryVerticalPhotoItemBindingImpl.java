/*
 * Binds the vertical gallery photo item, whose root view is itself the photo. The public
 * constructor maps a single slot from the root, and the private one casts slot 0 to the
 * SimpleDraweeView that it passes up as photo. invalidateAll then marks the binding dirty and
 * requests a rebind that only clears the flag.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdatesGalleryVerticalPhotoItemBindingImpl
    extends UpdatesGalleryVerticalPhotoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the root is the only view and sits in slot 0, so no id lookup table is needed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public UpdatesGalleryVerticalPhotoItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                                    @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private UpdatesGalleryVerticalPhotoItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                                     final Object[] bindings) {
    super(
        bindingComponent, root, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[0]
    );
    // photo is also the root here, so its tag is cleared before setRootTag stores this binding on
    // that same view.
    this.photo.setTag(null);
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
    // The flags are read and reset under the same lock that invalidateAll uses; with nothing to
    // bind, a run just ends the pending state reported by hasPendingBindings.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
