/*
 * Declares the typed view holder for the short review list item layout: each public final field is
 * one view from that layout, set once by the subclass constructor, which passes the views in the
 * order its parameters list them. The static inflate and bind overloads are the only entry points,
 * and every one ends in DataBindingUtil with R.layout.short_reviews_item, so callers get the
 * concrete binding for that layout instead of calling a constructor themselves. Overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and delegate to the overload that
 * takes one.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class ShortReviewsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView about;

    @NonNull
    public final LinearLayout aboutRoot;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView breakagies;

    @NonNull
    public final TextView breakagiesTitle;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView expand;

    @NonNull
    public final TextView negativeOpinion;

    @NonNull
    public final TextView negativeOpinionTitle;

    @NonNull
    public final TextView negativeVotes;

    @NonNull
    public final ImageView negativeVotesImg;

    @NonNull
    public final LinearLayout negativeVotesRoot;

    @NonNull
    public final TextView positiveOpinion;

    @NonNull
    public final TextView positiveOpinionTitle;

    @NonNull
    public final TextView positiveVotes;

    @NonNull
    public final ImageView positiveVotesImg;

    @NonNull
    public final LinearLayout positiveVotesRoot;

    @NonNull
    public final LinearLayout shortReviewItemContainer;

    @NonNull
    public final TextView votesTitle;

    @NonNull
    public final TextView years;

    /**
     * The order of the view parameters is fixed, because the subclass passes array entries by
     * position. Reordering or adding a parameter here must be matched there, or views land in the
     * wrong field or fail their casts. _localFieldCount is the number of observable fields the
     * base class tracks, and the subclass passes 0.
     */
    protected ShortReviewsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      TextView about, LinearLayout aboutRoot, TextView author, TextView breakagies,
                                      TextView breakagiesTitle, TextView date, TextView expand,
                                      TextView negativeOpinion, TextView negativeOpinionTitle,
                                      TextView negativeVotes, ImageView negativeVotesImg,
                                      LinearLayout negativeVotesRoot, TextView positiveOpinion,
                                      TextView positiveOpinionTitle, TextView positiveVotes,
                                      ImageView positiveVotesImg, LinearLayout positiveVotesRoot,
                                      LinearLayout shortReviewItemContainer, TextView votesTitle,
                                      TextView years) {
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.aboutRoot = aboutRoot;
        this.author = author;
        this.breakagies = breakagies;
        this.breakagiesTitle = breakagiesTitle;
        this.date = date;
        this.expand = expand;
        this.negativeOpinion = negativeOpinion;
        this.negativeOpinionTitle = negativeOpinionTitle;
        this.negativeVotes = negativeVotes;
        this.negativeVotesImg = negativeVotesImg;
        this.negativeVotesRoot = negativeVotesRoot;
        this.positiveOpinion = positiveOpinion;
        this.positiveOpinionTitle = positiveOpinionTitle;
        this.positiveVotes = positiveVotes;
        this.positiveVotesImg = positiveVotesImg;
        this.positiveVotesRoot = positiveVotesRoot;
        this.shortReviewItemContainer = shortReviewItemContainer;
        this.votesTitle = votesTitle;
        this.years = years;
    }

    /**
     * With a parent and attachToRoot false, the parent only supplies layout parameters for the
     * inflated root. With true, the root is also added to the parent.
     */
    @NonNull
    public static ShortReviewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload funnels into this one or the parentless one below, so a change to the
     * layout reference has to be made in both.
     */
    @NonNull
    public static ShortReviewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.short_reviews_item, root, attachToRoot, component);
    }

    @NonNull
    public static ShortReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the layout's root are not
     * applied until the caller adds the view to a container.
     */
    @NonNull
    public static ShortReviewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.short_reviews_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from short_reviews_item, using the default component as the
     * inflate overloads do.
     */
    @NonNull
    public static ShortReviewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to the base class's static bind with the layout id. The result is annotated
     * nullable, so callers should check it, and the cast holds because the layout id selects this
     * binding type.
     */
    @Nullable
    public static ShortReviewsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ShortReviewsItemBinding) bind(component, view, R.layout.short_reviews_item);
    }
}
