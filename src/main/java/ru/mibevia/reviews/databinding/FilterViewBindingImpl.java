/*
 * Binds the filter_view layout, whose root is the horizontal scroll view itself, so no separate
 * root field is kept. All four views come from a four-slot array filled by tag, since
 * sViewsWithIds is null. The constructor clears each tag and then calls invalidateAll. A pass that
 * sees bit 0 of mDirtyFlags applies one font, read from a single string resource, to each of the
 * three text views; the scroll view gets none.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class FilterViewBindingImpl extends FilterViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilterViewBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterViewBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base constructor's order differs from slot order: malfunctionFilterItem is slot 2,
        // minusFilterItem is slot 1 and plusFilterItem is slot 3.
        super(bindingComponent, root, 0
            , (HorizontalScrollView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
        );

        this.mainScroll.setTag(null);
        this.malfunctionFilterItem.setTag(null);
        this.minusFilterItem.setTag(null);
        this.plusFilterItem.setTag(null);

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
        // Copying and zeroing the flags under the lock means an invalidateAll that arrives after
        // the copy leaves bit 0 set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            BindingUtils.applyFont(this.malfunctionFilterItem, this.malfunctionFilterItem.getResources().getString(2131820751));

            BindingUtils.applyFont(this.minusFilterItem, this.minusFilterItem.getResources().getString(2131820751));

            BindingUtils.applyFont(this.plusFilterItem, this.plusFilterItem.getResources().getString(2131820751));
        }
    }
}
