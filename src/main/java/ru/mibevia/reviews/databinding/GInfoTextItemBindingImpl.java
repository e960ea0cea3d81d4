/*
 * Binds an inflated view tree to the GInfoTextItemBinding fields. The public constructor runs
 * mapBindings to collect the root LinearLayout and one child found by id into a two-slot array,
 * and the private constructor hands those views to the superclass. One long of dirty flags,
 * guarded by synchronized(this), links invalidateAll, hasPendingBindings and executeBindings.
 * executeBindings only clears the flags, so this class sets no view property.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GInfoTextItemBindingImpl extends GInfoTextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id is stored in slot 1 of the bindings array, which the private
        // constructor casts to DromReviewTextInfoView; slot 0 is the root itself.
        sViewsWithIds.put(2131296575, 1);
    }

    public GInfoTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GInfoTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewTextInfoView) bindings[1]
            );
        // Runs after super, so container is already assigned. Its tag is cleared after mapping,
        // and setRootTag then records this binding on the root so a later bind call on the same
        // view can find it.
        this.container.setTag(null);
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
