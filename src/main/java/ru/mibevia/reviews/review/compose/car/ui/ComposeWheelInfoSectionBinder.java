/*
 * Binds the steering-wheel side selector. The presenter turns the content into option labels, and
 * the view starts at the content's selected index. A selection listener writes the new index back
 * into the content and reports the matching key to the wheel listener. The required marker comes
 * from the constructor flag.
 */
package ru.mibevia.reviews.review.compose.car.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.VHBinder;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.rvutils.SingleSelectItem;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.binder.WheelDataPresenter;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.WheelSelectListener;

public class ComposeWheelInfoSectionBinder implements VHBinder<SingleSelectItem.Holder, SingleSelectContent> {
    private final WheelDataPresenter presenter;
    private WheelSelectListener wheelListener;
    private boolean required;

    public ComposeWheelInfoSectionBinder(@NonNull final WheelDataPresenter presenter,
                                         final boolean required) {
        super();
        this.presenter = presenter;
        this.required = required;
    }

    @Override
    public void bind(final SingleSelectItem.Holder holder,
                     final int position, final SingleSelectContent content) {
        final Context context = holder.selectView.getContext();


        // The labels come from the same content whose indexes and keys are used below, so option n
        // in the view maps to content.getKey(n).
        final String[] wheels = presenter.convertToString(content);

        holder.selectView.setSelection(content.getSelectedIndex());
        holder.selectView.setItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Storing the index in the content lets a later bind of a reused holder
                        // restore the choice through getSelectedIndex.
                        content.setSelectedIndex(position);
                        if (wheelListener != null) {
                            // The content's key for the position is reported, not the raw
                            // position, and nothing is reported when no listener is set.
                            wheelListener.onWheelSelected(content.getKey(position));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

        holder.selectView.setTitle(context.getResources().getString(R.string.review_left_right_wheel));
        holder.selectView.setIsRequired(required);
        holder.selectView.setOptions(wheels);
    }

    public void setWheelListener(@NonNull final WheelSelectListener listener) {
        this.wheelListener = listener;
    }
}
