/*
 * Binds a divider row whose view height is set from a dp value fixed per binder; the model is
 * Void, so every bound divider gets the same height.
 */
package ru.mibevia.reviews.core.utils.renderer;

import android.view.ViewGroup;

import com.norlavia.android.commons.util.Px;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.MarginDividerItemBinding;

public class MarginDividerBinder extends BindingBinder<MarginDividerItemBinding, Void> {

    private final int dividerHeight;

    public MarginDividerBinder(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void bindView(MarginDividerItemBinding binding, int pos, Void model) {
        ViewGroup.LayoutParams layoutParams = binding.divider.getLayoutParams();
        // dividerHeight is in dp and is converted to pixels on each bind; re-setting the params
        // applies the new height.
        layoutParams.height = Px.dpToPx(dividerHeight);

        binding.divider.setLayoutParams(layoutParams);
    }
}
