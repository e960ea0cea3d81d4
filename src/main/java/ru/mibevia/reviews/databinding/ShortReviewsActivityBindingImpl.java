/*
 * Concrete binding for the list screen. It maps the tree into 13 slots, keeps three layout nodes
 * that the parent type does not expose, and tracks one dirty bit per included binding.
 * onFieldChange sets bit 0x1 for filter, 0x2 for scrollUpView and 0x4 for emptyResult, and
 * invalidateAll sets 0x8 for a full refresh. executeBindings clears the flags under a lock and
 * then runs the pending bindings of the three includes, because the screen binds no expressions
 * itself.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavia.android.archy.widget.loading.LoadingView;
import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.short_reviews.view.ExpandableFloatingActionButton;

public class ShortReviewsActivityBindingImpl extends ShortReviewsActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 an inner layout, 2 a header, 3 the list container, 4 the
        // filter container, 5 to 7 the includes and 8 to 12 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Each include gets its own parent slot. filter_view goes inside slot 4 at slot 6,
        // empty_result_view inside slot 2 at slot 7, and scroll_up_view inside slot 3 at slot 5.
        sIncludes.setIncludes(4, 
            new String[] {"filter_view"},
            new int[] {6},
            new int[] {2131492979});
        sIncludes.setIncludes(2, 
            new String[] {"empty_result_view"},
            new int[] {7},
            new int[] {2131492958});
        sIncludes.setIncludes(3, 
            new String[] {"scroll_up_view"},
            new int[] {5},
            new int[] {2131493082});
        // Views matched by id fill slots 8 to 12. For example, R.id.swipe_refresh lands in slot 8,
        // which the constructor passes on as refreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.loadingView, 10);
        sViewsWithIds.put(R.id.composeReviewButton, 11);
        sViewsWithIds.put(R.id.filterShadow, 12);
    }
    /**
     * Slots 0, 1 and 2 are held only here, with no public field in the parent type.
     */
    private final CoordinatorLayout rootLayout;
    private final LinearLayout innerLayout;
    private final RelativeLayout headerLayout;

    public ShortReviewsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShortReviewsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observed-field count. Slots are read out of numeric order to match the
        // parent's parameter order; for example, slot 11 becomes composeReviewButton and slot 4
        // becomes filterContainer.
        super(bindingComponent, root, 3
            , (ExpandableFloatingActionButton) bindings[11]
            , (ru.mibevia.reviews.databinding.EmptyResultViewBinding) bindings[7]
            , (ru.mibevia.reviews.databinding.FilterViewBinding) bindings[6]
            , (LinearLayout) bindings[4]
            , (View) bindings[12]
            , (RecyclerView) bindings[9]
            , (FrameLayout) bindings[3]
            , (LoadingView) bindings[10]
            , (SwipeRefreshLayout) bindings[8]
            , (ru.mibevia.reviews.databinding.ScrollUpViewBinding) bindings[5]
            );
        // The tags marked these views for mapBindings. Clearing them leaves no mapping tag behind
        // once the array is built.
        this.filterContainer.setTag(null);
        this.listContainer.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[2];
        this.headerLayout.setTag(null);
        // Stores this binding on the root so that a later lookup on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any per-include bits with the full-refresh bit before invalidating each
                // include in turn.
                mDirtyFlags = 0x8L;
        }
        scrollUpView.invalidateAll();
        filter.invalidateAll();
        emptyResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then scrollUpView, filter and emptyResult,
        // stopping at the first pending one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scrollUpView.hasPendingBindings()) {
            return true;
        }
        if (filter.hasPendingBindings()) {
            return true;
        }
        if (emptyResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to all three includes so that the nested bindings share the parent's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        scrollUpView.setLifecycleOwner(lifecycleOwner);
        filter.setLifecycleOwner(lifecycleOwner);
        emptyResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order here is 0 filter, 1 scrollUpView, 2 emptyResult. It differs from the
        // order in which the includes are invalidated and executed.
        switch (localFieldId) {
            case 0 :
                return onChangeFilter((ru.mibevia.reviews.databinding.FilterViewBinding) object, fieldId);
            case 1 :
                return onChangeScrollUpView((ru.mibevia.reviews.databinding.ScrollUpViewBinding) object, fieldId);
            case 2 :
                return onChangeEmptyResult((ru.mibevia.reviews.databinding.EmptyResultViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilter(ru.mibevia.reviews.databinding.FilterViewBinding object, int fieldId) {
        // Only field id 0 marks the include as dirty. Any other field id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScrollUpView(ru.mibevia.reviews.databinding.ScrollUpViewBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyResult(ru.mibevia.reviews.databinding.EmptyResultViewBinding object, int fieldId) {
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
        // The flags are read and reset together under the lock, so a change made during the pass
        // sets a new bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass only flushes each include's pending bindings,
        // in the order scrollUpView, filter, emptyResult.
        executeBindingsOn(scrollUpView);
        executeBindingsOn(filter);
        executeBindingsOn(emptyResult);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is accepted and nothing is stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): scrollUpView
        flag 2 (0x4L): emptyResult
        flag 3 (0x8L): null
    flag mapping end*/
}
