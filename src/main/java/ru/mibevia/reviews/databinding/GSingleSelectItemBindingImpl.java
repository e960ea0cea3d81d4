/*
 * Wires GSingleSelectItemBinding to its view. With no id table, mapBindings returns a one-slot
 * array whose only entry is the root, a DromReviewSingleSelectView that the private constructor
 * passes on as singleSelectView. Pending work is one long behind synchronized(this). The
 * constructor marks it dirty, and executeBindings clears it without touching any view property.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GSingleSelectItemBindingImpl extends GSingleSelectItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public GSingleSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GSingleSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewSingleSelectView) bindings[0]
            );
        // The root doubles as the field, so its tag is cleared through singleSelectView before
        // setRootTag records this binding.
        this.singleSelectView.setTag(null);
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
        // Returns true from construction until the first executeBindings, because the constructor
        // calls invalidateAll; it returns false again only after the flags are reset to 0.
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
