package com.norlavia.android.rvutils.holder;

import androidx.databinding.ViewDataBinding;

/**
 * Binder implementation for use with BindingHolder
 *
 * @param <B> binding type
 * @param <T> data type
 */
@Deprecated
public abstract class BindingBinder<B extends ViewDataBinding, T> implements VHBinder<BindingHolder<B>, T> {

    @Override
    public void bind(BindingHolder<B> holder, int position, T data) {
        // Unwraps the holder so subclasses receive the typed binding directly.
        bindView(holder.binding, position, data);
    }

    public abstract void bindView(B binding, int position, T data);

}
