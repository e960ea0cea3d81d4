/*
 * Binds my_reviews_main_item: mapBindings walks the inflated tree into nine slots, root first. The
 * constructor hands the eight views that carry ids to MyReviewsMainItemBinding, keeps the root
 * LinearLayout, tags the root and requests a first rebind. No variables or observables are
 * involved, and the dirty-flag word, guarded by the object's monitor, only records invalidateAll
 * until executeBindings clears it.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MyReviewsMainItemBindingImpl extends MyReviewsMainItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, one per id, starting at 1 because slot 0 is the root.
        // Eight ids plus the root give the 9 passed to mapBindings.
        sViewsWithIds.put(ru.mibevia.reviews.R.id.photo, 1);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.car_name, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.evaluation_container, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.evaluation, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.last_additions_text, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.views_count, 6);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.comments_count, 7);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.favorites_count, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyReviewsMainItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyReviewsMainItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so each slot is picked by
        // id. For example, commentsCount takes bindings[7] because comments_count was put at 7
        // above. Adding a view means updating the table, the slot count and this list together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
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
            // Because the flags are taken and cleared under the lock, an invalidateAll that
            // arrives afterwards sets them again and is not lost.
            mDirtyFlags = 0;
        }
    }
    // Flag 0x1L is invalidateAll().
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
