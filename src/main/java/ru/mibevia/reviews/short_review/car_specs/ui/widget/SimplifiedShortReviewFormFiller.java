/*
 * Lays out a short form with a user-info section, the model name, a frame choice and the release
 * date, grouped under two titles. Generation handling and section finishing do nothing in this
 * variant.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.widget;

import android.content.Context;

import com.norlavia.android.archy.toast.Toaster;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;

public class SimplifiedShortReviewFormFiller extends ShortReviewFormFiller {

    public SimplifiedShortReviewFormFiller(Context context, Toaster toaster, int generationBtnText) {
        super(context, toaster, generationBtnText);
    }

    @Override
    public void setGenerations(SingleSelectContent<Generation> checkedItem) { }

    @Override
    public void finishSections() { }

    @Override
    public void buildItems() {
        // Clearing first means a repeated call does not stack duplicate sections.
        entryProvider.clear();
        entryProvider.notifyDataChanged();

        addTitleSection(context.getResources().getString(R.string.your_info));
        entryProvider.addEntry(draft, editItemFactory, userInfoBinder);

        addTitleSection(context.getResources().getString(R.string.car_info));
        entryProvider.addEntry(modelName, infoTextItemFactory, modelInfoBinder);

        final SingleSelectContent<String> frame = new SingleSelectContent<>(transmissionNames, true, false);
        frame.selectByKey(draft.chassisMark);

        // The stored stringContent is used when it has values; otherwise the frame section falls
        // back to the list built above, with the draft's chassisMark preselected.
        entryProvider.addEntry(CollectionUtils.isEmpty(stringContent.getValues()) ? frame : stringContent, singleSelectItemFactory, frameBinder);

        entryProvider.addEntry(draft.appearanceMark, infoTextItemFactory, releaseDateBinder);
    }

    private void addTitleSection(String title) {
        entryProvider.addEntry(title, titleItemFactory, titleItemBinder);
        // Both titles share titleItemBinder, so this index lookup cannot tell the two title
        // entries apart.
        entryProvider.notifyItemChanged(entryProvider.indexOfBinder(titleItemBinder));
    }
}
