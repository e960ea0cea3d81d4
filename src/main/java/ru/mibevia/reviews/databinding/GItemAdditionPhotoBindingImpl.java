/*
 * Connects a seven-view layout to GItemAdditionPhotoBinding. mapBindings walks the root and fills
 * a seven-slot array: slot 0 holds the root FrameLayout, and slots 1 to 6 hold views found through
 * the id table. The private constructor casts each slot to its field type. Dirty state is one long
 * guarded by synchronized(this): invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GItemAdditionPhotoBindingImpl extends GItemAdditionPhotoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to a slot in the bindings array, and the casts below depend on
        // those slots. For example, slot 3 becomes darkContainer and slot 1 becomes ivImage, so
        // moving an entry to another slot means changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296579, 1);
        sViewsWithIds.put(2131296572, 2);
        sViewsWithIds.put(2131296433, 3);
        sViewsWithIds.put(2131296704, 4);
        sViewsWithIds.put(2131296581, 5);
        sViewsWithIds.put(2131296580, 6);
    }
    private final android.widget.FrameLayout mboundView0;

    public GItemAdditionPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GItemAdditionPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            );
        // The root FrameLayout gets its own field because the superclass declares no field for it.
        // Its tag is cleared once the tree has been mapped.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
