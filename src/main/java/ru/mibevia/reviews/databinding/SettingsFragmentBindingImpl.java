/*
 * Concrete binding for settings_fragment. A static table gives each of the fourteen view ids a
 * slot from 1 to 14, and mapBindings fills a fifteen-slot array with the ScrollView root in slot
 * 0. The private constructor then casts each slot into the matching field of
 * SettingsFragmentBinding. After that the instance holds no variables and observes nothing, so its
 * only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the object's lock.
 */
package ru.mibevia.reviews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the ids here, while the super call below lists fields
        // alphabetically, so each cast must be checked against this table.
        sViewsWithIds.put(ru.mibevia.reviews.R.id.banner, 1);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.user_name, 2);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.user_info, 3);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.login, 4);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.logout, 5);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.info, 6);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.drom_rating, 7);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.mark_count, 8);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.font_size, 9);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.font_size_slider, 10);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.install, 11);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.feedback, 12);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.agreement, 13);
        sViewsWithIds.put(ru.mibevia.reviews.R.id.app_version, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus the fourteen ids above, so adding an id means raising this
        // count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, agreement, the first field, reads slot 13, and userName, the last, reads
        // slot 2. A slot cast to the wrong widget type fails with a ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to hasPendingBindings and executeBindings, which read
        // the same field under the same monitor.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. An invalidateAll that races with
        // this pass either lands before it and is consumed, or lands after it and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Flag 0x1L is invalidateAll().
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
