/*
 * Keeps direct references to the views of a form screen with three parallel groups, each an input
 * field, a length counter and an included error item, plus a save button, scroll view, toolbar and
 * two containers. The constructor stores each view a subclass passes in and registers the three
 * error-item bindings as contained bindings under this one. The inflate overloads build a fresh
 * view tree from one fixed layout id through DataBindingUtil, and the bind overloads wrap a tree
 * that already exists. All of them use the default binding component when none is given and cast
 * the result to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.core.utils.edittext.CopyPasteEditText;

public abstract class ShortReviewOpinionActivityBinding extends ViewDataBinding {
    /**
     * Nested binding for the error shown under the cons input. The constructor registers it as
     * contained so that its rebinds run through this parent.
     */
    public final ItemFormErrorBinding consErrorItem;

    public final CopyPasteEditText consInput;

    public final TextView consLengthCounter;

    public final ItemFormErrorBinding defectsErrorItem;

    public final CopyPasteEditText defectsInput;

    public final TextView defectsLengthCounter;

    public final LinearLayout mainContainer;

    public final ItemFormErrorBinding prosErrorItem;

    public final CopyPasteEditText prosInput;

    public final TextView prosLengthCounter;

    public final Button saveButton;

    public final ScrollView scrollView;

    /**
     * Typed only as View, so toolbar-specific calls need a cast.
     */
    public final View toolbar;

    public final LinearLayout viewContainer;

    /**
     * The subclass finds every view in the tree and passes it here. _localFieldCount tells the
     * base class how many observed slots to track; the implementation passes 3, one for each error
     * item.
     */
    protected ShortReviewOpinionActivityBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ItemFormErrorBinding consErrorItem, CopyPasteEditText consInput,
            TextView consLengthCounter, ItemFormErrorBinding defectsErrorItem,
            CopyPasteEditText defectsInput, TextView defectsLengthCounter,
            LinearLayout mainContainer, ItemFormErrorBinding prosErrorItem,
            CopyPasteEditText prosInput, TextView prosLengthCounter, Button saveButton,
            ScrollView scrollView, View toolbar, LinearLayout viewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consErrorItem = consErrorItem;
        // Contained bindings forward their rebind requests to this parent, so one pass here also
        // covers the nested error item.
        setContainedBinding(this.consErrorItem);
        this.consInput = consInput;
        this.consLengthCounter = consLengthCounter;
        this.defectsErrorItem = defectsErrorItem;
        setContainedBinding(this.defectsErrorItem);
        this.defectsInput = defectsInput;
        this.defectsLengthCounter = defectsLengthCounter;
        this.mainContainer = mainContainer;
        this.prosErrorItem = prosErrorItem;
        setContainedBinding(this.prosErrorItem);
        this.prosInput = prosInput;
        this.prosLengthCounter = prosLengthCounter;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.viewContainer = viewContainer;
    }

    /**
     * root serves as the parent for layout params even when attachToRoot is false; the tree is
     * added to it only when attachToRoot is true.
     */
    public static ShortReviewOpinionActivityBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShortReviewOpinionActivityBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Every overload and the bind path use the same layout id, so inflating and wrapping
        // resolve to the same binding class.
        return (ShortReviewOpinionActivityBinding) DataBindingUtil.inflate(inflater, 2131493091, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the root's layout params are not resolved against any container and the tree
     * starts detached.
     */
    public static ShortReviewOpinionActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortReviewOpinionActivityBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return (ShortReviewOpinionActivityBinding) DataBindingUtil.inflate(inflater, 2131493091, null, false, bindingComponent);
    }

    /**
     * Expects a view whose tree was inflated from this same layout id; the cast fails if the view
     * belongs to another binding class.
     */
    public static ShortReviewOpinionActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShortReviewOpinionActivityBinding bind(View view,
            DataBindingComponent bindingComponent) {
        return (ShortReviewOpinionActivityBinding)bind(bindingComponent, view, 2131493091);
    }
}
