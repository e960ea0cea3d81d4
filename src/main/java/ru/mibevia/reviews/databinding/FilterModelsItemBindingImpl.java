/*
 * Binds the selected-models row by mapping four slots from the inflated tree. It keeps a one-bit
 * dirty word, and that bit makes executeBindings apply a font to the models text. invalidateAll
 * from the constructor sets the bit, so the font is applied on the first pass.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class FilterModelsItemBindingImpl extends FilterModelsItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 2 and 3, which become selectedModels and clear. Slot 1, the models text,
    // is found by its binding tag instead.
    sViewsWithIds.put(2131296774, 2);
    sViewsWithIds.put(2131296396, 3);
  }
  private long mDirtyFlags;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FilterModelsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
    // The size 4 covers the root LinearLayout in slot 0, models in slot 1 and the two views found
    // by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FilterModelsItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
    );
    this.mDirtyFlags = -1;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag that mapBindings used to find models; the root's tag is cleared the same way
    // just above.
    this.models.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is the only bit this binding defines, and executeBindings tests exactly this bit.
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
    // Worked example: the first pass reads 0x1, so the models font is applied. Later passes read 0
    // unless invalidateAll runs again, because no field is observed.
    if ((dirtyFlags & 0x1L) != 0) {
      {
        BindingUtils.applyFont(this.models, this.models.getResources().getString(2131820751));
      }
    }
  }
}
