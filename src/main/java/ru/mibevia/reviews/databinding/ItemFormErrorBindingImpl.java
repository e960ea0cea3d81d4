/*
 * Maps a two-view tree onto ItemFormErrorBinding. mapBindings fills a two-slot array: slot 0 is
 * the root LinearLayout, and slot 1 is the child whose id is in the table. The child becomes text,
 * and the root is kept privately. Dirty flags in one synchronized long are set by the constructor
 * through invalidateAll and zeroed by executeBindings, which sets no view property.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.core.R;
import androidx.databinding.ViewDataBinding;

public class ItemFormErrorBindingImpl extends ItemFormErrorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id used is R.id.text from the imported androidx.core.R. Only the view carrying that
        // id lands in slot 1, which the constructor casts to TextView.
        sViewsWithIds.put(R.id.text, 1);
    }
    private final android.widget.LinearLayout mboundView0;

    public ItemFormErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFormErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout has no superclass field, so it is held here and its tag is cleared
        // after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
