/*
 * Shows one label/value row of the complectation section, taking the label from the pair's first
 * element and the value from its second. Because it is a @Singleton, one instance serves every
 * row.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import androidx.core.util.Pair;

import com.norlavia.android.rvutils.holder.BindingBinder;

import javax.inject.Singleton;

import ru.mibevia.reviews.databinding.ReviewComplectationItemBinding;

@Singleton
public class ComplectationItemBinder extends BindingBinder<ReviewComplectationItemBinding, Pair<String, String>> {

    @Override
    public void bindView(ReviewComplectationItemBinding view, int position, Pair<String, String> data) {
        view.param.setText(data.first);
        view.value.setText(data.second);
    }
}
