/*
 * Finds the error row's views inside an inflated root and keeps a dirty-flag word that records
 * whether a rebind is due. The constructor maps the views into a two-slot array, casts them into
 * the parent's field and then calls invalidateAll. executeBindings later only consumes the flags,
 * because nothing is applied to the views.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ErrorItemBindingImpl extends ErrorItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The key is a view id and the value is slot 1 of the bindings array, which the private
    // constructor casts to the TextView it hands to the parent.
    sViewsWithIds.put(R.id.text, 1);
  }
  private long mDirtyFlags;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ErrorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 2 covers slot 0 for the root LinearLayout and slot 1 for the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ErrorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
    );
    // All bits stay set only until invalidateAll, five lines below, narrows the value to 0x1.
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // Sets the flag before scheduling, so that executeBindings, when it runs, finds a non-zero
    // word.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables, so the value is ignored and true is returned for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reading and clearing the flags under one lock means an invalidateAll from another thread
        // cannot be lost between the read and the reset.
        mDirtyFlags = 0;
    }
  }
}
