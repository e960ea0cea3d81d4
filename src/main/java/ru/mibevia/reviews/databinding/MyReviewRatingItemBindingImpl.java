/*
 * Builds the rating item binding. A static table maps view ids to slots in a 19-element array,
 * mapBindings walks the root view to fill that array, and the private constructor casts the slots
 * into the parent's fields. Slot 0 is the root RelativeLayout, slot 1 holds the binding of the
 * included divider_short_item layout, and slots 2 to 18 are the views with ids. No variables or
 * observable fields are declared, so the binding work consists of keeping the included divider
 * binding in step. Invalidation, pending checks, the lifecycle owner and execution are each
 * forwarded to it. mDirtyFlags, read and written under synchronized(this), is the only mutable
 * state.
 */
package ru.mibevia.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MyReviewRatingItemBindingImpl extends MyReviewRatingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 must equal the slot count given to mapBindings. setIncludes(0, ...) records
        // that the view in slot 0 contains the include, and that its binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"divider_short_item"}, new int[] {1}, new int[] {ru.mibevia.reviews.R.layout.divider_short_item});
        // Each id is tied to a fixed slot, and the casts in the private constructor depend on
        // these numbers. Renumbering one entry means changing the matching cast, or the
        // constructor throws ClassCastException or wires the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.mibevia.reviews.R.id.average_rate_root, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.average_rate, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.average_rate_text, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.rating_squares_container, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.fives_container_gray, 6);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.fours_container_gray, 7);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.threes_container_gray, 8);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.twos_container_gray, 9);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.ones_container_gray, 10);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.rating_bars_container, 11);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.fives_scale, 12);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.fours_scale, 13);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.threes_scale, 14);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.twos_scale, 15);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.ones_scale, 16);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.total_marks_count, 17);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.progress, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This holds the included layout's binding object, not a View. Calls on this binding are
     * forwarded to it.
     */
    @NonNull
    private final ru.mibevia.reviews.databinding.DividerShortItemBinding mboundView01;

    /**
     * The array has 19 entries: the highest slot is 18, plus one for index 0.
     */
    public MyReviewRatingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order, not slot order. For example, averageRate comes
     * first but sits in slot 3, while averageRateRoot is slot 2.
     */
    private MyReviewRatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag now that mapBindings has read it.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ru.mibevia.reviews.databinding.DividerShortItemBinding) bindings[1];
        // Registers the include so this binding can execute it and pass the lifecycle owner to it.
        setContainedBinding(this.mboundView01);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last so the dirty flag is set and a rebind is requested only after every field is
        // assigned.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag because the layout has no variables. The include is invalidated
     * too, then requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either this binding or the included one has work. The lock covers only the
     * read of mDirtyFlags, not the call on the include.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on so the included binding follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The switch has no cases because there are no observed fields, so a change notification never
     * asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    /**
     * Accepts any id and value, stores nothing and returns true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Takes and clears the flags under the lock, so an invalidateAll that comes in afterwards sets
     * them again. It then runs the include's pending bindings through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
