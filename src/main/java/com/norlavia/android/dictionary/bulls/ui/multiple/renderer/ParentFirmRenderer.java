/*
 * Renders a Parent row in the multiple-selection list with a firm icon, an optional letter or
 * favorite marker, and a badge that sums up how many of its children are selected. Selection data
 * comes from whichever MultipleResult is held at bind time, and setResult can swap it. The click
 * listener is optional and has to be set before rows are bound, because bind attaches it only when
 * it is already present.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple.renderer;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.OnParentClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.FirmIconMapper;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ParentFirmRenderer extends EntryRenderer<ParentFirmRenderer.Holder, ParentContainer> {

    /**
     * This field is not final so that setResult can replace it; rows already on screen keep the
     * old values until they are rebound.
     */
    private MultipleResult result;
    private OnParentClickListener parentClickListener;

    /**
     * Fixed at construction, this picks between the search layout and the regular item layout when
     * holders are created.
     */
    private final boolean searchMode;

    public ParentFirmRenderer(MultipleResult result, boolean searchMode) {
        this.result = result;
        this.searchMode = searchMode;
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent, searchMode);
    }

    @Override
    public void bind(Holder holder, int position, ParentContainer container) {
        final int firmId = container.parent.id;

        // A null from the mapper means no icon is known for this firm id, so a plain gray fill is
        // shown instead.
        Integer firmIcon = FirmIconMapper.getIcon(firmId);
        if (firmIcon == null)
            holder.modelIcon.setImageDrawable(new ColorDrawable(ContextCompat.getColor(holder.getContext(), R.color.gray)));
        else
            holder.modelIcon.setImageResource(firmIcon);

        // When a letter header is wanted, a favorite entry shows the favorite icon instead of the
        // letter; otherwise both are hidden. The title must not be empty here, since charAt(0)
        // throws on an empty string.
        if (container.showLetter) {
            if (container.favorite) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
                holder.letter.setVisibility(View.GONE);
            } else {
                holder.favoriteIcon.setVisibility(View.GONE);
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(String.valueOf(container.parent.title.charAt(0)));
            }
        } else {
            holder.letter.setVisibility(View.GONE);
            holder.favoriteIcon.setVisibility(View.GONE);
        }

        // The badge appears only for parents present in the result. It shows a fixed all-label
        // when the whole parent is selected and otherwise the count of selected children, so three
        // chosen children show 3.
        if (result.hasParent(firmId)) {
            if (result.isParentAllSelected(firmId))
                holder.childCount.setText("Все");
            else
                holder.childCount.setText(String.valueOf(result.getSelectedCount(container.parent)));
            holder.childCount.setVisibility(View.VISIBLE);
        } else {
            holder.childCount.setVisibility(View.GONE);
        }

        holder.label.setText(container.parent.title);

        holder.divider.setVisibility(container.selected ? View.GONE : View.VISIBLE);

        if (parentClickListener != null) holder.itemView.setOnClickListener(view -> handleParentClick(container, view));
    }

    private void handleParentClick(ParentContainer container, View view) {
        // The second argument is always true for clicks that come from this row.
        parentClickListener.onParentClick(container.parent, true);
    }

    public void setResult(MultipleResult result) {
        this.result = result;
    }

    public void setParentClickListener(OnParentClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
    }

    public static class Holder extends BaseViewHolder {

        final ImageView favoriteIcon = findView(R.id.favorite_ico);
        final ImageView modelIcon = findView(R.id.model_ico);
        final TextView childCount = findView(R.id.child_count);
        final TextView letter = findView(R.id.letter);
        final TextView label = findView(R.id.label);
        final View divider = findView(R.id.divider);

        public Holder(ViewGroup parent, boolean searchMode) {
            super(searchMode ? R.layout.dict_bulls_ui_item_multiple_parent_firm_search : R.layout.dict_bulls_ui_item_multiple_parent_firm, parent);
        }
    }
}
