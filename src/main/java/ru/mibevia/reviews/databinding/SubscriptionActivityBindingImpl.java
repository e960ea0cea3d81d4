/*
 * Concrete binding for the subscription screen. It nests the scroll-up view binding and forwards
 * lifecycle, invalidation, pending checks and execution to it. mapBindings places the included
 * layout's binding into slot 3 of a seven-slot array, and the nested binding is watched as
 * observable field 0. The dirty mask uses bit 0x2 for a full invalidation and bit 0x1 for a change
 * reported by the nested binding. executeBindings clears both bits, runs the nested binding's
 * pending work, and applies nothing else itself.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.BR;
import ru.mibevia.reviews.R;

public class SubscriptionActivityBindingImpl extends SubscriptionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 is the slot count. setIncludes says the view in slot 2, the FrameLayout, holds the
        // scroll_up_view include, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[]{"scroll_up_view"}, new int[]{3}, new int[]{R.layout.scroll_up_view});
        // Views found by id take slots 4 to 6 and are passed on as swipeRefresher, reviews and
        // loadingView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresher, 4);
        sViewsWithIds.put(R.id.reviews, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    public SubscriptionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubscriptionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields; field 0 is the nested scroll-up binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.norlavia.android.archy.widget.loading.LoadingView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (ru.mibevia.reviews.databinding.ScrollUpViewBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Slots 0 to 2 hold the root and two containers, which are kept privately and have their
        // tags cleared.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation. The nested binding is invalidated too, so both
            // rebind.
            mDirtyFlags = 0x2L;
        }
        scrollUpView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // mask is zero.
        if (scrollUpView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same lifecycle owner to the nested binding so both are tied to one
        // lifecycle.
        scrollUpView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is registered. Any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeScrollUpView((ru.mibevia.reviews.databinding.ScrollUpViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScrollUpView(ru.mibevia.reviews.databinding.ScrollUpViewBinding ScrollUpView, int fieldId) {
        // Only a whole-binding change sets bit 0x1. Any other field id from the nested binding is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot is not tested for any bit, so the nested binding's own pending work runs on
        // every pass.
        executeBindingsOn(scrollUpView);
    }
}
