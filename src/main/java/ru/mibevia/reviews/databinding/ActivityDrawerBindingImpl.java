/*
 * Builds the drawer-activity binding from one tree walk that also binds the included drawer
 * layout. It keeps that child in step: invalidation, pending checks, the lifecycle owner and
 * execution all pass through to drawerContent. The parent observes the child as local field 0. A
 * change in the child sets bit 0x1, while invalidateAll sets bit 0x2 and also invalidates the
 * child. mDirtyFlags is shared state, read and written under synchronized(this).
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDrawerBindingImpl extends ActivityDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the bindings array; setIncludes says the view in slot 1 holds an
        // include tagged "drawer", whose binding goes into slot 2 and is built from
        // R.layout.drawer.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"drawer"},
            new int[] {2},
            new int[] {ru.mibevia.reviews.R.layout.drawer});
        sViewsWithIds = new SparseIntArray();
        // Only container is found by id; the root and the NavigationView are located by their
        // tags, so they do not appear here.
        sViewsWithIds.put(ru.mibevia.reviews.R.id.container, 3);
    }

    public ActivityDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, giving the parent one observed slot, which holds
        // drawerContent.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            , (ru.mibevia.reviews.databinding.DrawerBinding) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            );
        // Clears the plain tags that identified these two views while the tree was mapped.
        this.drawer.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks this layout's own state, kept apart from the child-change bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Propagates to the child so the included layout refreshes in the same pass.
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending for this binding.
        if (drawerContent.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything lifecycle-aware it observes follows the same
        // lifecycle.
        drawerContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is drawerContent, registered by setContainedBinding.
            case 0 :
                return onChangeDrawerContent((ru.mibevia.reviews.databinding.DrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerContent(ru.mibevia.reviews.databinding.DrawerBinding DrawerContent, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means a change to the whole child binding; it sets bit 0x1 and returns
            // true so a rebind is requested, while any other fieldId is ignored.
            case 0 :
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
        // The flags are cleared here, but the child is still executed, so its own pending bindings
        // are applied in this pass.
        executeBindingsOn(drawerContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
