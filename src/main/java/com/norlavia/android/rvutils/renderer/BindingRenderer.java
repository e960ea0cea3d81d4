/*
 * Joins a BindingFactory for binding type B with a VHBinder over BindingHolder<B> and items of
 * type T, so one subclass object fills both roles.
 */
package com.norlavia.android.rvutils.renderer;

import androidx.databinding.ViewDataBinding;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.holder.BindingHolder;
import com.norlavia.android.rvutils.holder.VHBinder;

public abstract class BindingRenderer<B extends ViewDataBinding, T> extends BindingFactory<B>
    implements VHBinder<BindingHolder<B>, T> {

    public BindingRenderer(Class<B> bindingClass) {
        super(bindingClass);
    }
}
