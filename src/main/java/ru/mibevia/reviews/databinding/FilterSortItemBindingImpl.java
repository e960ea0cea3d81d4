/*
 * Binds a filter sort row. The root LinearLayout stays in a private field, while the container,
 * the review-count text and the sort spinner go to FilterSortItemBinding from a four-slot array
 * that mapBindings fills by tag and by the ids in sViewsWithIds. Each pass that finds bit 0 of
 * mDirtyFlags set applies a font to the review-count text. invalidateAll sets that bit under the
 * instance lock and requests a rebind, and the constructor calls it last so the first pass runs.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class FilterSortItemBindingImpl extends FilterSortItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R here is the material library's R class, per the imports, so container resolves through
        // it. That id fills slot 2, and the next id fills slot 3, which is the spinner.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(2131296804, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilterSortItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterSortItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: container comes from slot
        // 2, countReviews from slot 1 and sort from slot 3.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            , (AppCompatSpinner) bindings[3]
        );

        this.countReviews.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            // Copying and zeroing the flags under the lock means an invalidateAll that arrives
            // after the copy leaves bit 0 set for the next pass, so it is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            BindingUtils.applyFont(this.countReviews, this.countReviews.getResources().getString(2131820751));
        }
    }
}
