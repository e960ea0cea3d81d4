/*
 * Generic renderer for static rows whose content is fully defined by the binding class B; bind is
 * empty because there is no model.
 */
package ru.mibevia.reviews.core.utils.renderer;

import androidx.databinding.ViewDataBinding;

import com.norlavia.android.rvutils.holder.BindingHolder;
import com.norlavia.android.rvutils.renderer.BindingRenderer;

public class SimpleRenderer<B extends ViewDataBinding> extends BindingRenderer<B, Void> {
    public SimpleRenderer(Class<B> clazz) {
        super(clazz);
    }

    @Override
    public void bind(BindingHolder<B> holder, int pos, Void model) {

    }
}
