/*
 * Data binding mapper for a module whose lookup tables are both empty. Every binder request
 * returns null, and every tag maps to layout id 0. Its real contribution is collectDependencies,
 * which hands the data binding runtime the base adapters mapper.
 */
package com.norlavia.android.rvutils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray tagLayoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The table is empty, so get returns the default 0 for any id, the tag check is skipped
        // and null is returned.
        if (tagLayoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This returns early on a null or empty array so that views[0] is never read out of
        // bounds.
        if (views == null || views.length == 0) {
            return null;
        }

        if (tagLayoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives a null Integer, which is mapped to 0 instead of being unboxed.
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name. Every other id returns null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

}
