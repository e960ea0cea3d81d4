/*
 * Deprecated factory that builds BindingHolder instances by calling, through reflection, the
 * static inflate(LayoutInflater, ViewGroup, boolean) method of a generated binding class.
 */
package com.norlavia.android.rvutils.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binding factory implementation for use with {@link BindingHolder} and
 * {@link BindingBinder}
 *
 * @param <B> binding type
 */
@Deprecated
public class BindingFactory<B extends ViewDataBinding> implements VHFactory {

    private Class<B> bindingClass;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public BindingFactory(Class<B> bindingClass) {
        this.bindingClass = bindingClass;
    }

    public BindingHolder<B> createHolder(ViewGroup parent) {
        try {
            // The method is looked up again on every holder creation rather than cached.
            Method inflateMethod = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                    boolean.class);
            // The receiver is null because inflate is static. False keeps the view unattached so
            // RecyclerView can add it.
            B binding = (B) inflateMethod
                    .invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
            return new BindingHolder<>(binding);
        } catch (NoSuchMethodException e) {
            // All reflective failures, including a binding class without that inflate signature,
            // are rethrown as unchecked RuntimeException.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }

    }

}
