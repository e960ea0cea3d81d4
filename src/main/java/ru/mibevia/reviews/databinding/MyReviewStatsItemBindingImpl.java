/*
 * Builds the stats item binding. It maps eight view ids to slots 1 to 8 of a 9-element array, with
 * slot 0 as the root, and passes the cast slots to the parent constructor. There are no includes,
 * variables or observed fields. executeBindings only clears mDirtyFlags, and invalidateAll sets
 * the flag and requests a rebind. The flag is read and written under synchronized(this).
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MyReviewStatsItemBindingImpl extends MyReviewStatsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        // The slot numbers here must agree with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.mibevia.reviews.R.id.comments_count_root, 1);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.comments_count, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.comments_count_text, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.favorites_count_root, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.favorites_count, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.views_count_root, 6);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.views_count, 7);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.views_count_text, 8);
    }

    /**
     * The array has 9 slots: 8 ids plus the root in slot 0.
     */
    public MyReviewStatsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The root is not kept in a separate field. It reaches the parent as reviewStatsContainer from
     * bindings[0].
     */
    private MyReviewStatsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's tag through the public field, since that field is the root.
        this.reviewStatsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit is enough because nothing else can be dirty. requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true only while the flag is set, from construction until executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no observed fields, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Clears the flags under the lock; there are no views to update.
     */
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
