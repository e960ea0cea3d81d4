/*
 * Concrete binding for the short review item. The public constructor walks the inflated view tree
 * once into a 20-slot array, and the private constructor hands the slots to the base fields. The
 * only work done on a rebind is applying fonts. State is a single dirty bitmask guarded by this
 * object's lock: invalidateAll sets bit 0x1, and executeBindings takes and clears it, then sets a
 * font on each text view when the bit was set. No variables or observable fields are bound, so the
 * font pass runs only after an invalidateAll.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.BindingUtils;

public class ShortReviewsItemBindingImpl extends ShortReviewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for the views that mapBindings finds by id rather than by
        // binding tag. For example, the view with id about_root goes into bindings[15], which the
        // constructor passes on as aboutRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_root, 15);
        sViewsWithIds.put(R.id.positive_votes_root, 16);
        sViewsWithIds.put(R.id.positive_votes_img, 17);
        sViewsWithIds.put(R.id.negative_votes_root, 18);
        sViewsWithIds.put(R.id.negative_votes_img, 19);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ShortReviewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size and must exceed the largest slot index used below, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ShortReviewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position in the base constructor's parameter order: bindings[2]
        // becomes about and bindings[0] becomes shortReviewItemContainer. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on each view taken from slots 0 to 14. The five views that come through
        // the id table are not touched.
        this.about.setTag(null);
        this.author.setTag(null);
        this.breakagies.setTag(null);
        this.breakagiesTitle.setTag(null);
        this.date.setTag(null);
        this.expand.setTag(null);
        this.negativeOpinion.setTag(null);
        this.negativeOpinionTitle.setTag(null);
        this.negativeVotes.setTag(null);
        this.positiveOpinion.setTag(null);
        this.positiveOpinionTitle.setTag(null);
        this.positiveVotes.setTag(null);
        this.shortReviewItemContainer.setTag(null);
        this.votesTitle.setTag(null);
        this.years.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the root view can
        // find this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, which applies the
        // fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is written under the lock because executeBindings reads and clears it under the
        // same lock. requestRebind is called afterwards, outside the lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero mask, including the initial -1, counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. An invalidateAll that arrives
        // while the fonts are being applied sets the bit again and is picked up by the next pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so fonts are applied on the first bind and after
        // each full invalidation, not on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each view resolves the font name from its own resources. The three title views get
            // the bold font string, the other eleven text views get the light one, and
            // shortReviewItemContainer gets none.
            BindingUtils.applyFont(this.about, this.about.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.author, this.author.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.breakagies, this.breakagies.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.breakagiesTitle, this.breakagiesTitle.getResources().getString(R.string.font_circe_bold));
            BindingUtils.applyFont(this.date, this.date.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.expand, this.expand.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.negativeOpinion, this.negativeOpinion.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.negativeOpinionTitle, this.negativeOpinionTitle.getResources().getString(R.string.font_circe_bold));
            BindingUtils.applyFont(this.negativeVotes, this.negativeVotes.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.positiveOpinion, this.positiveOpinion.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.positiveOpinionTitle, this.positiveOpinionTitle.getResources().getString(R.string.font_circe_bold));
            BindingUtils.applyFont(this.positiveVotes, this.positiveVotes.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.votesTitle, this.votesTitle.getResources().getString(R.string.font_circe_light));
            BindingUtils.applyFont(this.years, this.years.getResources().getString(R.string.font_circe_light));
        }
    }
}
