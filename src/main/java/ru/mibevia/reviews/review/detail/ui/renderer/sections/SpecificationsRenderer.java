/*
 * Fills an entry list with a review's specifications section: one header entry followed by one
 * label/value row for each field the review has set. Each row pairs a label string read from the
 * Application resources with the String.valueOf text of its value. Rows are built by an item
 * factory and bound by a binder taken from the dependency container. Coded fields (body,
 * transmission, drive, fuel, steering wheel) are turned into display text through dictionary maps.
 * bind clears the provider first, so calling it again replaces the previous rows instead of
 * appending to them.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.ReviewSpecificationsHeaderItemBinding;
import ru.mibevia.reviews.databinding.ReviewSpecificationsItemBinding;
import ru.mibevia.reviews.reviews.model.Review;

public class SpecificationsRenderer {

    @NonNull
    private final EntryListProvider entryListProvider;

    /**
     * Loaded once per renderer when the object is constructed; its maps translate the review's
     * codes into display names.
     */
    @NonNull
    private final ReviewDictionary dictionary = DictionaryManager.getData(ReviewDictionary.class);

    @NonNull
    private final SimpleRenderer<ReviewSpecificationsHeaderItemBinding> headerRenderer;

    @NonNull
    private final BindingFactory<ReviewSpecificationsItemBinding> itemFactory;

    @NonNull
    private final SpecificationsItemBinder itemBinder;

    public SpecificationsRenderer(@NonNull EntryListProvider entryListProvider) {
        this.entryListProvider = entryListProvider;

        headerRenderer = new SimpleRenderer<>(ReviewSpecificationsHeaderItemBinding.class);
        itemFactory = new BindingFactory<>(ReviewSpecificationsItemBinding.class);
        itemBinder = App.getDependency(SpecificationsItemBinder.class);
    }

    public void bind(@NonNull Review review) {
        entryListProvider.clear();
        // The header has no data (null item), and one SimpleRenderer acts as both the view factory
        // and the binder.
        entryListProvider.addEntry(null, headerRenderer, headerRenderer);

        if (review.year != null) {
            addRow(R.string.review_specifications_car_age, review.year);
        }

        if (review.frameType != null) {
            addRow(R.string.review_specifications_car_body, dictionary.frameTypes.get(review.frameType));
        }

        if (review.transmissionType != null) {
            addRow(R.string.review_specifications_car_transmission, dictionary.transmissionTypes.get(review.transmissionType));
        }

        if (review.driveType != null) {
            addRow(R.string.review_specifications_car_drive_type, dictionary.driveTypesFull.get(review.driveType));
        }

        if (!TextUtils.isEmpty(review.frameName)) {
            addRow(R.string.review_specifications_car_equipment, review.frameName);
        }

        // The engine row joins up to three optional parts with ", " placed only between parts that
        // are present; for example, volume 1600 and power 110 with no fuel type give "1600 куб.см,
        // 110 л.с.".
        StringBuilder engine = new StringBuilder();

        if (review.fuelType != null) {
            engine.append(dictionary.fuelTypes.get(review.fuelType));
        }

        if (review.volume != null) {
            // The separator depends on the current length, so a missing fuel type leaves no
            // leading comma.
            if (engine.length() > 0) {
                engine.append(", ");
            }
            engine.append(review.volume);
            engine.append(" куб.см");
        }

        if (review.enginePower != null) {
            if (engine.length() > 0) {
                engine.append(", ");
            }
            engine.append(review.enginePower);
            engine.append(" л.с.");
        }

        // The row is added only if at least one part was present; the StringBuilder is passed as
        // is and turned into text by String.valueOf in createRowPair.
        if (engine.length() > 0) {
            addRow(R.string.review_specifications_car_engine, engine);
        }


        // fuelConsumption is text, so TextUtils.isEmpty skips both null and "", unlike the
        // null-only checks used for the other fields.
        if (!TextUtils.isEmpty(review.fuelConsumption)) {
            addRow(R.string.review_specifications_car_fuel_consumption, review.fuelConsumption + " л/100км");
        }

        if (review.mileage != null) {
            addRow(R.string.review_specifications_car_mileage, review.mileage + " км");
        }

        if (review.wheel != null) {
            addRow(R.string.review_specifications_car_steering_wheel, dictionary.wheelTypes.get(review.wheel));
        }
    }

    /**
     * Every non-header row uses the shared itemFactory and itemBinder; only the label/value pair
     * differs between rows.
     */
    private void addRow(int labelId, Object value) {
        Pair<String, String> row = createRowPair(labelId, value);
        entryListProvider.addEntry(row, itemFactory, itemBinder);
    }

    @NonNull
    private Pair<String, String> createRowPair(int labelId, Object value) {
        return new Pair<>(getLabel(labelId), String.valueOf(value));
    }

    @NonNull
    private String getLabel(int labelId) {
        // The label is resolved on each call through the Application instance from the container,
        // so the text follows the current resources.
        return App.getDependency(Application.class).getString(labelId);
    }
}
