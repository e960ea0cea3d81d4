package com.norlavia.android.rvutils.holder;

import androidx.databinding.ViewDataBinding;

/**
 * View Holder for use with binding view
 *
 * @param <B> binding type
 */
@Deprecated
public class BindingHolder<B extends ViewDataBinding> extends BaseViewHolder {

    public B binding;

    public BindingHolder(B binding) {
        // The binding's root becomes itemView, so both refer to one view tree.
        super(binding.getRoot());
        this.binding = binding;
    }

}
