/*
 * Binds the filter screen by collecting eighteen views into slots, casting them into the parent's
 * fields and keeping the root and four text views privately. The dirty word has a single bit, 0x1,
 * which invalidateAll sets. When that bit is set, executeBindings applies a font to each of the
 * four private text views. Nothing is observed, so no later change raises the bit again unless
 * invalidateAll is called.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavia.android.archy.widget.container.LinearShadowContainer;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class FilterActivityBindingImpl extends FilterActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The thirteen ids fill slots 5 to 17. Slot 0 is the root, and slots 1 to 4 are the four text
    // views that mapBindings finds by tag.
    sViewsWithIds.put(2131296744, 5);
    sViewsWithIds.put(2131296890, 6);
    sViewsWithIds.put(2131296556, 7);
    sViewsWithIds.put(2131296558, 8);
    sViewsWithIds.put(2131296470, 9);
    sViewsWithIds.put(2131296359, 10);
    sViewsWithIds.put(2131296680, 11);
    sViewsWithIds.put(2131296679, 12);
    sViewsWithIds.put(2131296678, 13);
    sViewsWithIds.put(2131296722, 14);
    sViewsWithIds.put(2131296395, 15);
    sViewsWithIds.put(2131296582, 16);
    sViewsWithIds.put(2131296726, 17);
  }
  private long mDirtyFlags;
  // views
  @NonNull
  private final LinearShadowContainer mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;

  public FilterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
    // The size 18 is 1 root, plus 4 tagged text views, plus 13 views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FilterActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange returns false. The slot
    // numbers do not follow the parameter order: bodyType takes slot 10, city takes slot 15 and
    // scroll takes slot 5, so each cast must match the slot recorded in sViewsWithIds.
    super(bindingComponent, root, 0
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[10]
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[15]
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[9]
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[7]
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[8]
        , (android.widget.EditText) bindings[16]
        , (com.norlavia.android.archy.widget.form.DromBoolView) bindings[13]
        , (com.norlavia.android.archy.widget.form.DromBoolView) bindings[12]
        , (com.norlavia.android.archy.widget.form.DromBoolView) bindings[11]
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[14]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.ScrollView) bindings[5]
        , (com.norlavia.android.archy.widget.form.DromTextInfoView) bindings[6]
    );
    this.mDirtyFlags = -1;
    this.mboundView0 = (com.norlavia.android.archy.widget.container.LinearShadowContainer) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    // Clears the tags through which mapBindings found the root and the four text views, now that
    // each is held in a field.
    this.mboundView4.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is the only bit this binding reads, so it alone stands for a full refresh.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        mDirtyFlags = 0;
    }
    // Worked example: right after construction, invalidateAll leaves 0x1, so 0x1 & 0x1 is non-zero
    // and all four fonts are applied. A second pass with nothing new dirty reads 0 and skips them.
    if ((dirtyFlags & 0x1L) != 0) {
      {
        BindingUtils.applyFont(this.mboundView1, this.mboundView1.getResources().getString(2131820750));
      }
      {
        BindingUtils.applyFont(this.mboundView2, this.mboundView2.getResources().getString(2131820750));
      }
      {
        // mboundView3 gets the font named by the other string resource; mboundView1, mboundView2
        // and mboundView4 share the first one.
        BindingUtils.applyFont(this.mboundView3, this.mboundView3.getResources().getString(2131820751));
      }
      {
        BindingUtils.applyFont(this.mboundView4, this.mboundView4.getResources().getString(2131820750));
      }
    }
  }
}
