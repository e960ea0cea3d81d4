/*
 * Builds the firm-selection binding by mapping the inflated tree once into an eight-slot array and
 * passing the slots, cast to their exact types, to the abstract parent. No variables or observed
 * fields exist, so the only moving state is the mDirtyFlags bit. That bit is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, always under synchronized(this).
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFirmSelectBindingImpl extends ActivityFirmSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 7, which is why mapBindings is given a
        // size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.mibevia.reviews.R.id.toolbar, 1);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.firm_list, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.search_results, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.search_null_placeholder, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.show_button_root, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.show_button, 6);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.show_button_loader, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFirmSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: search_results maps to slot 3, so bindings[3] is cast to TouchyRecyclerView and
        // passed third, as searchResults.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFirmSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.norlavia.android.archy.widget.container.TouchyRecyclerView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit this layout uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset happen under one lock, so an invalidation cannot fall between
            // them and be lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
