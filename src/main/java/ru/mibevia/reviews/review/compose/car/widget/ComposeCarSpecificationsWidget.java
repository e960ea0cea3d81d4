/*
 * Shows a car's firm and model, release year and wheel choice as rows of a vertical list in the
 * binding's RecyclerView, using one shared EntryListProvider as the data source. The constructor
 * attaches the adapter, and bindDraft then appends a title and three rows from a draft, each tied
 * to its own binder. Each later update finds its row by that binder and replaces the row's content
 * at the same position. So a row must have been added by bindDraft before it can be updated.
 * Listener setters pass straight through to the binders, which handle clicks and selections.
 */
package ru.mibevia.reviews.review.compose.car.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.Map;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.ComposeCarSpecificationsActivityBinding;
import ru.mibevia.reviews.review.compose.car.model.AutoInfo;
import ru.mibevia.reviews.review.compose.car.ui.ComposeModelInfoSectionBinder;
import ru.mibevia.reviews.review.compose.car.ui.ComposeReleaseDateInfoSectionBinder;
import ru.mibevia.reviews.review.compose.car.ui.ComposeReviewTitleItemBinder;
import ru.mibevia.reviews.review.compose.car.ui.ComposeWheelInfoSectionBinder;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.rvutils.ComposeReviewTitleItem;
import ru.mibevia.reviews.rvutils.InfoTextItem;
import ru.mibevia.reviews.rvutils.SingleSelectItem;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.CarSpecificationsConverterDelegate;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSectionClickListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ReleaseDateSelectListener;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.WheelSelectListener;

public class ComposeCarSpecificationsWidget {

    private final Context context;
    private final ComposeCarSpecificationsActivityBinding binding;
    /**
     * Public and shared: the adapter reads from it, and every add and replace below changes it.
     */
    public final EntryListProvider entryProvider = new EntryListProvider();
    /**
     * Maps wheel keys to labels. Every new wheel single-select is built from this map.
     */
    private Map<Integer, String> options;

    private final ComposeReviewTitleItemBinder titleItemBinder = new ComposeReviewTitleItemBinder();
    private final ComposeModelInfoSectionBinder modelInfoBinder = new ComposeModelInfoSectionBinder();
    private final ComposeReleaseDateInfoSectionBinder releaseDateBinder = new ComposeReleaseDateInfoSectionBinder();
    /**
     * Built in the constructor rather than where it is declared, because it needs the converter
     * delegate's convertWheel.
     */
    private final ComposeWheelInfoSectionBinder wheelInfoBinder;

    private final ComposeReviewTitleItem.Factory titleItemFactory = new ComposeReviewTitleItem.Factory();
    private final InfoTextItem.Factory infoTextFactory = new InfoTextItem.Factory();
    private final SingleSelectItem.Factory singleSelectFactory = new SingleSelectItem.Factory();

    public ComposeCarSpecificationsWidget(Context context, ComposeCarSpecificationsActivityBinding binding, Map<Integer, String> options, CarSpecificationsConverterDelegate converterDelegate) {
        this.context = context;
        this.binding = binding;
        this.options = options;
        this.wheelInfoBinder = new ComposeWheelInfoSectionBinder(converterDelegate::convertWheel, true);
        setupList();
    }

    /**
     * Appends four entries in a fixed order: title, firm and model, year, wheel. Existing entries
     * are not cleared, so each call adds four more. One notifyDataChanged covers all of them.
     */
    public void bindDraft(ComposeReviewDraft draft) {
        addTitle(context.getResources().getString(R.string.add_car_specifications_car_info));
        addModelInfo(draft.firm, draft.model);
        addYear(draft.year);
        addWheelInfo(draft.wheel);
        entryProvider.notifyDataChanged();
    }

    public void setModelSectionListener(ModelSectionClickListener listener) {
        modelInfoBinder.setModelSectionListener(listener);
    }

    /**
     * Replaces only the firm-and-model row with the given text. It removes and reinserts at the
     * binder's current index, so the row keeps its position, and notifies just that item.
     */
    public void addModelName(String firmAndModelName) {
        int index = entryProvider.indexOfBinder(modelInfoBinder);
        entryProvider.removeEntry(index);
        entryProvider.insertEntry(index, firmAndModelName, infoTextFactory, modelInfoBinder);
        entryProvider.notifyItemChanged(index);
    }

    /**
     * Same remove-and-reinsert at the binder's index as addModelName, but with the year as the
     * row's content.
     */
    public void addReleaseDate(Integer year) {
        int index = entryProvider.indexOfBinder(releaseDateBinder);
        entryProvider.removeEntry(index);
        entryProvider.insertEntry(index, year, infoTextFactory, releaseDateBinder);
        entryProvider.notifyItemChanged(index);
    }

    /**
     * Rebuilds the wheel single-select from the options map and selects the given key. The old
     * content object is replaced, so no earlier selection carries over.
     */
    public void showWheelSelection(Integer selectedWheelKey){
        int index = entryProvider.indexOfBinder(wheelInfoBinder);
        SingleSelectContent wheelContent = new SingleSelectContent<>(options, true, true);
        wheelContent.selectByKey(selectedWheelKey);

        entryProvider.removeEntry(index);
        entryProvider.insertEntry(index, wheelContent, singleSelectFactory, wheelInfoBinder);
        entryProvider.notifyItemChanged(index);
    }

    public void setReleaseDateSelectListener(ReleaseDateSelectListener listener) {
        releaseDateBinder.setDateSelectListener(listener);
    }

    public void setWheelSelectListener(WheelSelectListener listener) {
        wheelInfoBinder.setWheelListener(listener);
    }

    private void setupList() {
        binding.carSpecificationList.setLayoutManager(new LinearLayoutManager(context));
        binding.carSpecificationList.setAdapter(new EntryAdapter(entryProvider));
    }

    private void addModelInfo(AutoInfo firm, AutoInfo model) {
        // Stays null unless both parts are present, so the row gets null content for a half-filled
        // draft. With firm "A" and model "B" it becomes "A B".
        String firmAndModel = null;
        if (firm != null && model != null){
            firmAndModel = String.format("%s %s", firm.name, model.name);
        }
        entryProvider.addEntry(firmAndModel, infoTextFactory, modelInfoBinder);
    }

    private void addYear(Integer year) {
        entryProvider.addEntry(year, infoTextFactory, releaseDateBinder);
    }

    private void addWheelInfo(Integer selectedWheel){
        SingleSelectContent wheelContent = new SingleSelectContent<>(options, true, true);
        wheelContent.selectByKey(selectedWheel);
        entryProvider.addEntry(wheelContent, singleSelectFactory, wheelInfoBinder);
    }

    private void addTitle(String title) {
        entryProvider.addEntry(title, titleItemFactory, titleItemBinder);
        // Notifies the title's position, which is found through its binder right after the entry
        // is appended.
        entryProvider.notifyItemChanged(entryProvider.indexOfBinder(titleItemBinder));
    }


}
