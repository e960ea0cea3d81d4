/*
 * Binds a filter settings row by filling the fields declared in FilterSettingsItemBinding from a
 * four-slot view array, and sets a font on the settings text whenever a binding pass finds its
 * dirty bit set. The constructor passes slots 1 to 3 to the base class and keeps slot 0, the root,
 * in a private field. It then calls invalidateAll, so the first pass does the work. All state is
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets bit 0 and requests a rebind, and
 * executeBindings copies the flags and then zeroes them.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class FilterSettingsItemBindingImpl extends FilterSettingsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views matched by id go to fixed slots of the mapped array: this id fills slot 2, which
        // is cast to the RelativeLayout, and the next id fills slot 3, which is cast to the
        // ImageView.
        sViewsWithIds.put(2131296775, 2);
        sViewsWithIds.put(2131296396, 3);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilterSettingsItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterSettingsItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
        );

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.settings.setTag(null);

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The font name is read from a string resource through the view's own Resources on
            // every pass where bit 0 is set.
            BindingUtils.applyFont(this.settings, this.settings.getResources().getString(2131820751));
        }
    }
}
