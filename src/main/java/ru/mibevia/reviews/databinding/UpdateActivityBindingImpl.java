/*
 * Resolves the update screen's views, the toolbar, refresher, list and loading view, and its
 * included scroll-up layout in one tree walk, then keeps the include in step with this binding.
 * Bit 0x2 of the dirty flags marks a full invalidate. Bit 0x1 marks a whole-object change reported
 * by the include through local field 0. Invalidation, pending checks, the lifecycle owner and
 * binding execution are each handled here first and then passed to the include. No variables are
 * declared, so a rebind only runs the include's pending work.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class UpdateActivityBindingImpl extends UpdateActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, include 1, toolbar 2, refresher 3, list 4, loading view 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is a direct child of slot 0, the root CoordinatorLayout, and its binding
        // fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"scroll_up_view"},
            new int[] {1},
            new int[] {ru.mibevia.reviews.R.layout.scroll_up_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.mibevia.reviews.R.id.toolbar, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.swipe_refresher, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.update, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.loading_view, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public UpdateActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array once; the private constructor then casts each slot to its
        // declared type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UpdateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the loading view from
        // slot 5 comes first and the list from slot 4 last.
        super(bindingComponent, root, 1
            , (com.norlavia.android.archy.widget.loading.LoadingView) bindings[5]
            , (ScrollUpViewBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field starts with all bits set; this call replaces them with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment clears bit 0x1 too, since a full invalidate covers any include
                // change.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include here means one call refreshes both layouts.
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
        // The include's pending work counts as this binding's pending work.
        if (scrollUpView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the include the same lifecycle owner as this binding.
        scrollUpView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is cast to the include type; field 0 is the only local field.
                return onChangeScrollUpView((ScrollUpViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScrollUpView(ScrollUpViewBinding ScrollUpView, int fieldId) {
        // Only BR._all counts; any other field id from the include returns false.
        if (fieldId == ru.mibevia.reviews.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, inside this pass.
        executeBindingsOn(scrollUpView);
    }
    // Local field 0x2L is invalidateAll().
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
