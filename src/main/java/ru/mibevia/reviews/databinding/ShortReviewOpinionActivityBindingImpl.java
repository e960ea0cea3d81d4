/*
 * Concrete binding for the opinion form. It maps the inflated tree into a 14-slot array, hands the
 * slots to the parent constructor and keeps a dirty-flag word that decides whether a rebind is
 * pending. Each of the three item_form_error includes owns one bit (0x1 cons, 0x2 defects, 0x4
 * pros), set from onFieldChange, and invalidateAll sets 0x8 for a full refresh. executeBindings
 * snapshots and clears the flags under a lock, then has each include run its own bindings. The
 * layout declares no variables of its own.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.utils.edittext.CopyPasteEditText;

public class ShortReviewOpinionActivityBindingImpl extends ShortReviewOpinionActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: index 0 is the root, 1 is the container that holds the includes, 2 is the
        // toolbar, 3 to 5 are the three includes and 6 to 13 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // All three includes sit inside slot 1, share the same layout and fill slots 3, 4 and 5.
        // The private constructor reads slot 3 as pros, slot 4 as cons and slot 5 as defects.
        sIncludes.setIncludes(1, 
            new String[] {"item_form_error", "item_form_error", "item_form_error"},
            new int[] {3, 4, 5},
            new int[] {2131492989, 2131492989, 2131492989});
        // Maps each view id to its slot so that mapBindings can fill the array. For example,
        // R.id.toolbar lands in slot 2, which the constructor passes on as the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131296750, 6);
        sViewsWithIds.put(2131296710, 7);
        sViewsWithIds.put(2131296711, 8);
        sViewsWithIds.put(2131296419, 9);
        sViewsWithIds.put(2131296420, 10);
        sViewsWithIds.put(2131296446, 11);
        sViewsWithIds.put(2131296447, 12);
        sViewsWithIds.put(2131296738, 13);
    }

    public ShortReviewOpinionActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree once and returns the filled array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ShortReviewOpinionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields and matches the three cases in
        // onFieldChange. The argument order must follow the parent constructor exactly, because
        // the three error items and the three inputs have the same types.
        super(bindingComponent, root, 3
            , (ru.mibevia.reviews.databinding.ItemFormErrorBinding) bindings[4]
            , (CopyPasteEditText) bindings[9]
            , (TextView) bindings[10]
            , (ru.mibevia.reviews.databinding.ItemFormErrorBinding) bindings[5]
            , (CopyPasteEditText) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[0]
            , (ru.mibevia.reviews.databinding.ItemFormErrorBinding) bindings[3]
            , (CopyPasteEditText) bindings[7]
            , (TextView) bindings[8]
            , (Button) bindings[13]
            , (ScrollView) bindings[6]
            , (View) bindings[2]
            , (LinearLayout) bindings[1]
            );
        // The tags on these views marked them for mapBindings. Once mapping is done they are
        // cleared so the views carry no leftover tag.
        this.mainContainer.setTag(null);
        this.viewContainer.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns
        // this instance.
        setRootTag(root);
        // Queues the first binding pass; without this call the includes would not be bound until
        // something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending per-include bits are replaced by the
                // full-refresh bit; each include is then invalidated on its own below.
                mDirtyFlags = 0x8L;
        }
        prosErrorItem.invalidateAll();
        consErrorItem.invalidateAll();
        defectsErrorItem.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (prosErrorItem.hasPendingBindings()) {
            return true;
        }
        if (consErrorItem.hasPendingBindings()) {
            return true;
        }
        if (defectsErrorItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each include so that the nested bindings observe under the
        // parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        prosErrorItem.setLifecycleOwner(lifecycleOwner);
        consErrorItem.setLifecycleOwner(lifecycleOwner);
        defectsErrorItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 is cons, 1 is defects, 2 is pros. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConsErrorItem((ru.mibevia.reviews.databinding.ItemFormErrorBinding) object, fieldId);
            case 1 :
                return onChangeDefectsErrorItem((ru.mibevia.reviews.databinding.ItemFormErrorBinding) object, fieldId);
            case 2 :
                return onChangeProsErrorItem((ru.mibevia.reviews.databinding.ItemFormErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConsErrorItem(ru.mibevia.reviews.databinding.ItemFormErrorBinding object, int fieldId) {
        // Only field id 0 marks the bit and returns true. Changes reported under any other field
        // id are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefectsErrorItem(ru.mibevia.reviews.databinding.ItemFormErrorBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProsErrorItem(ru.mibevia.reviews.databinding.ItemFormErrorBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during the pass
        // sets a fresh bit for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass runs the pending bindings of each
        // include, in the order pros, cons, defects.
        executeBindingsOn(prosErrorItem);
        executeBindingsOn(consErrorItem);
        executeBindingsOn(defectsErrorItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is accepted and nothing is stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consErrorItem
        flag 1 (0x2L): defectsErrorItem
        flag 2 (0x4L): prosErrorItem
        flag 3 (0x8L): null
    flag mapping end*/
}
