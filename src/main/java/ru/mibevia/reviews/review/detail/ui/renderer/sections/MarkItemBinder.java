/*
 * Shows one label/value row of the mark section, taking the label from the pair's first element
 * and the value from its second. Because it is a @Singleton, one instance serves every row.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import androidx.core.util.Pair;

import com.norlavia.android.rvutils.holder.BindingBinder;

import javax.inject.Singleton;

import ru.mibevia.reviews.databinding.ReviewMarkItemBinding;

@Singleton
public class MarkItemBinder extends BindingBinder<ReviewMarkItemBinding, Pair<String, String>> {

    @Override
    public void bindView(ReviewMarkItemBinding view, int position, Pair<String, String> data) {
        view.param.setText(data.first);
        view.value.setText(data.second);
    }
}
