/*
 * Builds the car-selection binding by walking an inflated view tree once, placing each id-bound
 * view into a slot array, and handing those slots to the abstract parent as typed fields. The
 * layout has no variables or observed fields, so a rebind only clears a pending flag. The state
 * shared between the methods is mDirtyFlags, which is read and written under synchronized(this).
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCarSelectBindingImpl extends ActivityCarSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot index; slot 0 is reserved for the root, so ids start at 1,
        // and the largest, 6, fixes the array size of 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.mibevia.reviews.R.id.toolbar, 1);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.list, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.empty, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.show_button_root, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.show_button, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.show_button_loader, 6);
    }
    /**
     * Root RelativeLayout from slot 0, kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCarSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: mapBindings finds the view whose id is R.id.empty, reads its slot 3 from
        // sViewsWithIds and stores it at bindings[3], which the private constructor then casts to
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCarSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain view tag; setRootTag then stores this binding under its own tag
        // key, so DataBindingUtil.getBinding can find it from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses; it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no localFieldId matches, and a change is never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means an invalidateAll either lands before the read
        // and is consumed, or lands after and stays pending; hasPendingBindings then reports false
        // until the next invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
