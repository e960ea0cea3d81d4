/*
 * Fills GPushChannelTitleItemBinding from an inflated tree. The id table is null, so mapBindings
 * collects only the root into a one-slot array; that TextView serves as both the root and
 * pushChannelTitle. Dirty flags in one synchronized long tie invalidateAll, hasPendingBindings and
 * executeBindings together, and a rebind here only resets them.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GPushChannelTitleItemBindingImpl extends GPushChannelTitleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public GPushChannelTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GPushChannelTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The field is set by super before this line. Its tag is cleared, and setRootTag then
        // marks the root with this binding.
        this.pushChannelTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Stores 0x1, so hasPendingBindings reports true until executeBindings next runs and
        // zeroes the flags.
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
