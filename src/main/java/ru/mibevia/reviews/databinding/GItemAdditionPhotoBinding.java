/*
 * Holds six public final view references for one layout and offers static ways to get an instance
 * of it. The inflate overloads build a new view tree from the layout id through DataBindingUtil,
 * and the bind overloads wrap a view that is already inflated. Overloads without a
 * DataBindingComponent fill in DataBindingUtil.getDefaultComponent() and delegate, so every path
 * ends in one of three library calls using the same layout id.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GItemAdditionPhotoBinding extends ViewDataBinding {
    public final FrameLayout darkContainer;
    public final ImageView imageFilter;
    public final SimpleDraweeView ivImage;
    public final ImageView ivImageRemove;
    public final ImageView ivRetryUpload;
    public final ProgressBar progressBar;

    protected GItemAdditionPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout darkContainer, ImageView imageFilter, SimpleDraweeView ivImage, ImageView ivImageRemove, ImageView ivRetryUpload, ProgressBar progressBar
    ) {
        // The base class receives the root and the count of observed local fields first; the final
        // view fields are assigned after it, once per instance, from views the subclass has
        // already located.
        super(_bindingComponent, _root, _localFieldCount);
        this.darkContainer = darkContainer;
        this.imageFilter = imageFilter;
        this.ivImage = ivImage;
        this.ivImageRemove = ivImageRemove;
        this.ivRetryUpload = ivRetryUpload;
        this.progressBar = progressBar;
    }
    public static GItemAdditionPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GItemAdditionPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent component) {
        // attachToRoot decides whether the new tree is added to root; when it is false, root is
        // still passed, which LayoutInflater uses only to size the layout params of the returned
        // view.
        return androidx.databinding.DataBindingUtil.<GItemAdditionPhotoBinding>inflate(inflater, 2131492985, root, attachToRoot, component);
    }
    public static GItemAdditionPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GItemAdditionPhotoBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent component) {
        // Passes a null parent and false, so the returned root has no parent and the caller must
        // add it to a container.
        return androidx.databinding.DataBindingUtil.<GItemAdditionPhotoBinding>inflate(inflater, 2131492985, null, false, component);
    }
    public static GItemAdditionPhotoBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GItemAdditionPhotoBinding bind(View view, androidx.databinding.DataBindingComponent component) {
        // Wraps an existing view, checked against the same layout id that the inflate calls use,
        // and casts the base-typed result to this class.
        return (GItemAdditionPhotoBinding)bind(component, view, 2131492985);
    }
}
