/*
 * Rebuilds the entry list for a review's rating section: a disabled header with the average, then
 * one row for each part mark that is present, in the order exterMark, salonMark, engineMark,
 * chassyMark. render clears the shared EntryListProvider and refills it. addRow and buildPair turn
 * each mark into a label and a value filled into a format string, both read from the Application
 * context. Binders come from the App dependency lookup, and the factories are built once per
 * renderer.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.app.Application;
import android.content.Context;

import androidx.core.util.Pair;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.Locale;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.databinding.ReviewMarkHeaderItemBinding;
import ru.mibevia.reviews.databinding.ReviewMarkItemBinding;
import ru.mibevia.reviews.reviews.model.Review;

public class MarkRenderer {

    private final EntryListProvider entryListProvider;
    private final BindingFactory<ReviewMarkHeaderItemBinding> headerFactory;
    private final MarkDisabledHeaderBinder disabledHeaderBinder;
    private final BindingFactory<ReviewMarkItemBinding> itemFactory;
    private final MarkItemBinder itemBinder;

    public MarkRenderer(EntryListProvider entryListProvider) {
        this.entryListProvider = entryListProvider;
        headerFactory = new BindingFactory<>(ReviewMarkHeaderItemBinding.class);
        // The header entry carries the review itself and is bound by the disabled binder, so in
        // this section it takes no clicks.
        disabledHeaderBinder = App.getDependency(MarkDisabledHeaderBinder.class);

        itemFactory = new BindingFactory<>(ReviewMarkItemBinding.class);
        itemBinder = App.getDependency(MarkItemBinder.class);
    }

    public void render(Review data) {
        entryListProvider.clear();

        entryListProvider.addEntry(data, headerFactory, disabledHeaderBinder);

        // A null mark leaves its row out; a zero mark still gets a row, because only null is
        // tested.
        if (data.carRating.exterMark != null) {
            addRow(R.string.ui_carDetail_headerMarkExterName, data.carRating.exterMark);
        }

        if (data.carRating.salonMark != null) {
            addRow(R.string.ui_carDetail_headerMarkSaloonName, data.carRating.salonMark);
        }

        if (data.carRating.engineMark != null) {
            addRow(R.string.ui_carDetail_headerMarkEngineName, data.carRating.engineMark);
        }

        if (data.carRating.chassyMark != null) {
            addRow(R.string.ui_carDetail_headerMarkChassisName, data.carRating.chassyMark);
        }
    }

    private void addRow(int mark, Object value) {
        entryListProvider.addEntry(buildPair(mark, value), itemFactory, itemBinder);
    }

    private Pair<String, String> buildPair(int mark, Object value) {
        Context context = App.getDependency(Application.class);
        // The value is turned into a string before formatting, so mark 4 reaches the format as
        // "4". The format string must therefore take a string argument, or String.format throws.
        String formattedMark = String.format(Locale.US,
                context.getString(R.string.ui_carDetail_headerMarkFormat),
                String.valueOf(value));
        return new Pair<>(getLabel(mark), formattedMark);
    }

    private String getLabel(int stringId) {
        Application context = App.getDependency(Application.class);
        return context.getString(stringId);
    }

}
