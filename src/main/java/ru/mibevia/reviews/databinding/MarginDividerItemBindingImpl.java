/*
 * Fills MarginDividerItemBinding from a tree that consists of a single View. With no id table,
 * mapBindings yields a one-slot array holding the root, which becomes divider. A synchronized long
 * of dirty flags is set by invalidateAll in the constructor and read by hasPendingBindings.
 * executeBindings zeroes it and sets no view property.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MarginDividerItemBindingImpl extends MarginDividerItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public MarginDividerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MarginDividerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        // divider is the root, so clearing its tag here clears the root's tag before setRootTag
        // stores this binding on it.
        this.divider.setTag(null);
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
        // dirtyFlags is read and the field zeroed under the lock, so a concurrent invalidateAll
        // either lands before the read or stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
