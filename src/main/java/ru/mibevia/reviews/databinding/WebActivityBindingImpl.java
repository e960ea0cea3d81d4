/*
 * Binds the web activity layout, holding its RelativeLayout root plus the toolbar and the content
 * frame. The public constructor maps three slots from the root using the id table. The private
 * constructor casts slot 2 to the FrameLayout and slot 1 to the View the base class expects, and
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings then only clears
 * the flags, so the views keep whatever state other code gives them.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavia.android.feedback.R;

public class WebActivityBindingImpl extends WebActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final RelativeLayout mboundView0;
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    // R here is the imported com.norlavia.android.feedback.R, the same class used on the next line.
    // The toolbar takes slot 1 and content_frame takes slot 2. Slot 0 is the root, so 3 slots are
    // requested.
    WebActivityBindingImpl.sViewsWithIds.put(R.id.toolbar, 1);
    WebActivityBindingImpl.sViewsWithIds.put(com.norlavia.android.feedback.R.id.content_frame, 2);
  }

  public WebActivityBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WebActivityBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
    // The argument order follows the base constructor: contentFrame first from slot 2, then
    // toolbar from slot 1, the reverse of slot order.
    super(
        bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2], (android.view.View) bindings[1]
    );
    mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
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
    // Accepts any id and stores nothing, so setting a variable has no effect on what
    // executeBindings does.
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
    // Copying and clearing under the lock means an invalidateAll that races with this run leaves a
    // fresh pending flag instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
