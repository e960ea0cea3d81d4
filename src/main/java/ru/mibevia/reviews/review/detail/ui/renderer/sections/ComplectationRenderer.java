/*
 * Rebuilds the entry list for a review's complectation: one header, then a label/value row for
 * each non-empty text field, in a fixed order. render clears the shared EntryListProvider and
 * refills it, so each call must pass the full review. addRow, buildPair and getLabel turn a string
 * resource id and a value into a Pair of strings, which the shared ComplectationItemBinder binds.
 * The four descriptive fields pass through UriController.formatLinks first.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.ReviewComplectationHeaderItemBinding;
import ru.mibevia.reviews.databinding.ReviewComplectationItemBinding;
import ru.mibevia.reviews.reviews.model.Review;

public class ComplectationRenderer {

    private final EntryListProvider entryListProvider;
    private final SimpleRenderer<ReviewComplectationHeaderItemBinding> headerRenderer;
    private final BindingFactory<ReviewComplectationItemBinding> itemFactory;
    private final ComplectationItemBinder itemBinder;

    public ComplectationRenderer(EntryListProvider entryListProvider) {
        this.entryListProvider = entryListProvider;
        // The header uses one SimpleRenderer as both factory and binder and is added with null
        // data.
        headerRenderer = new SimpleRenderer<>(ReviewComplectationHeaderItemBinding.class);
        itemFactory = new BindingFactory<>(ReviewComplectationItemBinding.class);

        // The item binder is fetched from the App dependency lookup, whose factory places a single
        // instance in the root scope.
        itemBinder = App.getDependency(ComplectationItemBinder.class);
    }

    public void render(Review data) {
        // Clearing first keeps repeated renders from stacking duplicate rows.
        entryListProvider.clear();

        entryListProvider.addEntry(null, headerRenderer, headerRenderer);

        // TextUtils.isEmpty is true for both null and zero-length text, so either one leaves the
        // row out.
        if (!TextUtils.isEmpty(data.complectationName)) {
            addRow(R.string.ui_carDetail_headerComplectationName, data.complectationName);
        }

        if (!TextUtils.isEmpty(data.bodyColor)) {
            addRow(R.string.ui_carDetail_headerComplectationBodyColor, data.bodyColor);
        }

        if (!TextUtils.isEmpty(data.saloonColor)) {
            addRow(R.string.ui_carDetail_headerComplectationSaloonColor, data.saloonColor);
        }

        if (!TextUtils.isEmpty(data.aboutSaloon)) {
            // The formatLinks result is kept only as its String.valueOf text when buildPair builds
            // the pair.
            addRow(R.string.ui_carDetail_headerComplectationSaloon, UriController.formatLinks(data.aboutSaloon));
        }

        if (!TextUtils.isEmpty(data.aboutBody)) {
            addRow(R.string.ui_carDetail_headerComplectationBody, UriController.formatLinks(data.aboutBody));
        }

        if (!TextUtils.isEmpty(data.aboutChassis)) {
            addRow(R.string.ui_carDetail_headerComplectationChassis, UriController.formatLinks(data.aboutChassis));
        }

        if (!TextUtils.isEmpty(data.aboutEngine)) {
            addRow(R.string.ui_carDetail_headerComplectationEngine, UriController.formatLinks(data.aboutEngine));
        }
    }

    private void addRow(int mark, Object value) {
        entryListProvider.addEntry(buildPair(mark, value), itemFactory, itemBinder);
    }

    private Pair<String, String> buildPair(int mark, Object value) {
        return new Pair<>(getLabel(mark), String.valueOf(value));
    }

    private String getLabel(int stringId) {
        // Labels are read from the Application context, looked up on each call, rather than from a
        // view's context.
        Application context = App.getDependency(Application.class);
        return context.getString(stringId);
    }

}
