/*
 * Deprecated reflective ViewHolder factory. At construction it looks for a public constructor on
 * the holder class that takes a ViewGroup, or failing that a Context, and wraps it in a small
 * strategy object. Each createViewHolder call then invokes that stored constructor with the parent
 * or the parent's context.
 */
package com.norlavia.android.rvutils.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Base implementation of the View Holder factory.
 * Must have public constructor (ViewGroup parent) or (Context context).
 *
 * @param <VH> View Holder type
 */
@Deprecated
public class BaseVHFactory<VH extends RecyclerView.ViewHolder> implements VHFactory<VH> {

    private final VHConstructor<VH> constructor;

    public BaseVHFactory(Class<VH> holderClass) {
        // The lookup runs once here, so an unusable holder class fails when the factory is created
        // rather than on first bind.
        constructor = createConstructor(holderClass);
    }

    private VHConstructor<VH> createConstructor(Class<VH> holderClass) {
        try {
            // looking for (ViewGroup parent) constructor
            Constructor<VH> constructor = holderClass.getConstructor(ViewGroup.class);
            return new ParentVHConstructor<>(constructor);
        } catch (NoSuchMethodException e) {
            try {
                // looking for (Context context) constructor
                Constructor<VH> constructor = holderClass.getConstructor(Context.class);
                return new ContextVHConstructor<>(constructor);
            } catch (NoSuchMethodException e2) {
                // no matched constructors
                throw new IllegalArgumentException("no suitable constructor found for " + holderClass.getName());
            }
        }
    }

    @Override
    public VH createViewHolder(ViewGroup parent) {
        return constructor.create(parent);
    }

    /**
     * Helper interface for storing constructor references
     */
    private interface VHConstructor<VH> {
        /**
         * Hides which of the two constructor shapes was found, so createViewHolder always just
         * passes the parent.
         */
        VH create(ViewGroup parent);

    }

    private static class ParentVHConstructor<VH> implements VHConstructor<VH> {

        public final Constructor<VH> constructor;

        public ParentVHConstructor(Constructor<VH> constructor) {
            this.constructor = constructor;
        }

        @Override
        public VH create(ViewGroup parent) {
            try {
                // Every reflective failure is rethrown unchecked. For InvocationTargetException,
                // the holder constructor's own exception is nested inside as the cause.
                return constructor.newInstance(parent);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static class ContextVHConstructor<VH> implements VHConstructor<VH> {

        public final Constructor<VH> constructor;

        public ContextVHConstructor(Constructor<VH> constructor) {
            this.constructor = constructor;
        }

        @Override
        public VH create(ViewGroup parent) {
            try {
                // Only the context reaches the holder, so the holder must create its own item view
                // without the parent's layout params.
                return constructor.newInstance(parent.getContext());
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
