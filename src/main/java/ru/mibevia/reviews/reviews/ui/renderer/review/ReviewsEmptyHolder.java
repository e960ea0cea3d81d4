/*
 * View holder for the empty-list row: it inflates the empty-list layout and exposes the subscribe
 * text view. @Keep stops code shrinking from removing or renaming the class.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.norlavia.android.rvutils.holder.BaseViewHolder;

import ru.mibevia.reviews.R;

@Keep
public class ReviewsEmptyHolder extends BaseViewHolder {

  /**
   * Field initializers run after the super constructor returns, so this lookup happens once the
   * holder has been built with the layout.
   */
  public final TextView subscribe = findView(R.id.subscribe);

  public ReviewsEmptyHolder(final ViewGroup parent) {
    super(R.layout.reviews_cards_empty_item, parent);
  }
}
