/*
 * Binds the button layout, whose only bound effect is applying a font, named by a string resource,
 * to two text views. A single dirty bit 0x1, set by invalidateAll, makes executeBindings call
 * BindingUtils.applyFont on both views. Nothing is observed, so onFieldChange never reports a
 * change and only invalidation triggers the pass.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.BindingUtils;

public class ShortReviewsButtonBindingImpl extends ShortReviewsButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The one view found by id goes to slot 3 and becomes the public root field; slots 0 to 2
        // are filled from the tree's tags.
        sViewsWithIds.put(2131296735, 3);
    }
    private final LinearLayout rootLayout;
    private final TextView subtitleView;

    public ShortReviewsButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 is the root layout, 1 and 2 are text views, 3 is the view matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShortReviewsButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Slot 3 is passed as root and slot 2 as
        // shortReviewsSubtitle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        // Slots 0 and 1 are kept only here; the subtitle view in slot 1 is distinct from
        // shortReviewsSubtitle in slot 2.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.shortReviewsSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so setting it marks the whole layout for a refresh.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The font is applied only when bit 0x1 is set. The constructor's invalidateAll sets it,
        // so the first pass always applies the font.
        if ((dirtyFlags & 0x1L) != 0) {
            // Both text views get the same string resource as the font argument, read from each
            // view's own resources.
            BindingUtils.applyFont(this.subtitleView, this.subtitleView.getResources().getString(2131820751));
            BindingUtils.applyFont(this.shortReviewsSubtitle, this.shortReviewsSubtitle.getResources().getString(2131820751));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is accepted and nothing is stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
