/*
 * Maps the fourteen id-bearing views of review_rating_item into the parent binding and tracks
 * pending rebinds in a single long of dirty bits. The static block gives each id a slot, the
 * public constructor has mapBindings fill a fifteen-slot array from that table, and the private
 * constructor casts each slot into the matching parent field. Nothing is bound, so invalidateAll
 * only sets the one flag and requests a rebind, and executeBindings only clears it under the lock.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReviewRatingItemBindingImpl extends ReviewRatingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.mibevia.reviews.R.id.votes_container, 1);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.mark, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.mark_max, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.votes, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.fives_container, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.fives, 6);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.message, 7);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.progress, 8);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.buttons_container, 9);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.vote1, 10);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.vote2, 11);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.vote3, 12);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.vote4, 13);
        // Slots run from 1 to 14 in the table's own order; slot 0 stays free for the root
        // LinearLayout.
        sViewsWithIds.put(ru.mibevia.reviews.R.id.vote5, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReviewRatingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus fourteen id slots; the array must be longer than the largest
        // slot, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReviewRatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so slots are picked out of sequence:
        // buttonsContainer takes slot 9, fives takes slot 6, and the last argument,
        // votesContainer, takes slot 1. Editing the table means updating these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapping is done.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a hasPendingBindings call on another thread sees either the
            // old value or the cleared one, never a half write of the long.
            mDirtyFlags = 0;
        }
    }
    // Flag 0x1L is invalidateAll().
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
