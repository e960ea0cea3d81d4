/*
 * Concrete binding for the review-addition layout. The constructor locates every view once through
 * mapBindings, clears their binding tags and schedules one pass that hands a string resource to
 * BindingUtils.applyFont for each of the two text fields. No variables or observable fields exist,
 * so the only dirty bit is 0x1, set by invalidateAll and consumed by executeBindings, both under
 * the object's own lock.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class ComposeReviewAdditionActivityBindingImpl extends ComposeReviewAdditionActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the array that mapBindings fills; slots 3 to 10 come from here,
   * while slots 0 to 2 are found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296814, 3);
    sViewsWithIds.put(2131296611, 4);
    sViewsWithIds.put(2131296737, 5);
    sViewsWithIds.put(2131296335, 6);
    sViewsWithIds.put(2131296501, 7);
    sViewsWithIds.put(2131296500, 8);
    sViewsWithIds.put(2131296502, 9);
    sViewsWithIds.put(2131296503, 10);
  }

  /**
   * Starts with all bits set, so the binding reports pending work even before invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ComposeReviewAdditionActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the slot count, one more than the highest index 10, which covers every view passed to
    // the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ComposeReviewAdditionActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] childrenIds) {
    // Zero local fields matches onFieldChange never reacting to anything; the array index picks
    // each view, so slot 6 becomes additionFooter and slot 3 becomes subContainer.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) childrenIds[6]
        , (com.hanks.lineheightedittext.LineHeightEditText) childrenIds[2]
        , (com.hanks.lineheightedittext.LineHeightEditText) childrenIds[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) childrenIds[8]
        , (android.widget.LinearLayout) childrenIds[7]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) childrenIds[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) childrenIds[10]
        , (com.norlavia.android.archy.widget.container.LinearShadowContainer) childrenIds[0]
        , (androidx.core.widget.NestedScrollView) childrenIds[4]
        , (androidx.recyclerview.widget.RecyclerView) childrenIds[5]
        , (android.widget.FrameLayout) childrenIds[3]
        );
    this.etText.setTag(null);
    this.etTitle.setTag(null);
    this.mainContainer.setTag(null);
    setRootTag(root);
    // Fonts are applied on the first rebind, not inline in the constructor.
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
    // No variables are declared, so nothing is stored and true comes back for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock means an invalidateAll that lands after this block sets
    // the bit again and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
          BindingUtils.applyFont(this.etText, this.etText.getResources().getString(2131820751));
          BindingUtils.applyFont(this.etTitle, this.etTitle.getResources().getString(2131820749));

    }
  }
}
