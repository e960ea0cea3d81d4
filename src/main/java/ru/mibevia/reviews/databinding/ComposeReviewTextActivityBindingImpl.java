/*
 * Concrete binding for the review-text layout. The constructor resolves all thirteen views once
 * through mapBindings, clears the tags of the two tagged ones and schedules a single pass that
 * hands a string resource to BindingUtils.applyFont for the text field. No variables or
 * observables exist, so 0x1 is the only flag; invalidateAll sets it and executeBindings consumes
 * it under the object's lock.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class ComposeReviewTextActivityBindingImpl extends ComposeReviewTextActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar is keyed through the imported R class, while the other entries use literal
    // ids. Each entry's value is the array slot that becomes a constructor argument, so the
    // toolbar lands in slot 2.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(2131296863, 3);
    sViewsWithIds.put(2131296814, 4);
    sViewsWithIds.put(2131296611, 5);
    sViewsWithIds.put(2131296737, 6);
    sViewsWithIds.put(2131296729, 7);
    sViewsWithIds.put(2131296501, 8);
    sViewsWithIds.put(2131296500, 9);
    sViewsWithIds.put(2131296502, 10);
    sViewsWithIds.put(2131296503, 11);
    sViewsWithIds.put(2131296606, 12);
  }

  /**
   * All bits are set at construction, so the binding is already pending before invalidateAll sets
   * the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ComposeReviewTextActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots cover indices 0 to 12: slots 0 and 1 are found by tag, and the rest come through
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ComposeReviewTextActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] childrenIds) {
    super(bindingComponent, root, 0
        , (ru.mibevia.reviews.core.utils.edittext.CopyPasteLineHeightEditText) childrenIds[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) childrenIds[9]
        , (android.widget.LinearLayout) childrenIds[8]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) childrenIds[10]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) childrenIds[11]
        , (com.norlavia.android.archy.widget.loading.LoadingView) childrenIds[12]
        , (com.norlavia.android.archy.widget.container.LinearShadowContainer) childrenIds[0]
        , (androidx.core.widget.NestedScrollView) childrenIds[5]
        , (android.widget.FrameLayout) childrenIds[7]
        , (androidx.recyclerview.widget.RecyclerView) childrenIds[6]
        , (android.widget.FrameLayout) childrenIds[4]
        , (androidx.appcompat.widget.Toolbar) childrenIds[2]
        , (android.widget.TextView) childrenIds[3]
        );
    this.etText.setTag(null);
    this.mainContainer.setTag(null);
    setRootTag(root);
    // Defers the font call to the first rebind.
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
    // No variables are declared, so nothing is stored and any id reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under the lock, so an invalidateAll that arrives mid-pass
      // re-marks the bit and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        BindingUtils.applyFont(this.etText, this.etText.getResources().getString(2131820751));

    }
  }
}
