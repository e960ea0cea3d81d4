/*
 * Binds a single-select row for wheel size. WheelDataPresenter turns the SingleSelectContent into
 * labels, and the view is filled with title, required flag, options and the content's stored
 * selection. A user pick writes the position back into the content and forwards the key for that
 * position to WheelSelectListener.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GSingleSelectItemBinding;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.WheelSelectListener;

public class WheelInfoSectionBinder extends BindingBinder<GSingleSelectItemBinding, SingleSelectContent> {

    private final WheelDataPresenter dataPresenter;

    private WheelSelectListener wheelSelectListener;

    private boolean required;

    public WheelInfoSectionBinder(WheelDataPresenter dataPresenter, boolean required) {
        this.dataPresenter = dataPresenter;
        this.required = required;
    }

    @Override
    public void bindView(GSingleSelectItemBinding binding, int viewType, SingleSelectContent content) {
        Context context = binding.getRoot().getContext();
        final String[] options = dataPresenter.convertToString(content);

        // The listener is attached before setSelection, so if the view reports that programmatic
        // selection, the same position is stored again and forwarded to the listener.
        binding.singleSelectView.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                content.setSelectedIndex(position);

                // The selected index is stored in the content even when no listener is set, so a
                // rebind restores it.
                if (wheelSelectListener != null) {
                    wheelSelectListener.onWheelSelected(content.getKey(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.singleSelectView.setTitle(context.getResources().getString(R.string.f_s_userfiles_create_carspecs_wheel_size));
        binding.singleSelectView.setIsRequired(required);
        binding.singleSelectView.setOptions(options);
        binding.singleSelectView.setSelection(content.getSelectedIndex());
    }

    public void setWheelSelectListener(WheelSelectListener onWheelSelectListener) {
        this.wheelSelectListener = onWheelSelectListener;
    }

}
