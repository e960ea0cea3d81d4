/*
 * Appends the rows for one update to a shared EntryList, where each row pairs a data item with a
 * factory that creates the view binding and a binder that fills it. The constructor builds every
 * factory and binder once and wires the listeners into them, so render can run for each update
 * without creating new binders. render adds a header, then either the expanded detail body with a
 * vertical photo gallery or the collapsed body with a horizontal gallery and a margin divider, and
 * ends with a short divider and a footer. render only appends entries; it never clears the list.
 */
package ru.mibevia.reviews.updates.ui.renderer.update;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.renderer.MarginDividerBinder;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.DividerShortItemBinding;
import ru.mibevia.reviews.databinding.MarginDividerItemBinding;
import ru.mibevia.reviews.databinding.UpdatesContentItemBinding;
import ru.mibevia.reviews.databinding.UpdatesDetailContentItemBinding;
import ru.mibevia.reviews.databinding.UpdatesFooterItemBinding;
import ru.mibevia.reviews.databinding.UpdatesGalleryHorizontalPhotoItemBinding;
import ru.mibevia.reviews.databinding.UpdatesGalleryVerticalPhotoItemBinding;
import ru.mibevia.reviews.databinding.UpdatesHeaderItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.reviews.ui.renderer.review.UpdateHorizontalGalleryPhotoBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.UpdateHorizontalGalleryRenderer;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.model.UpdateState;

public class UpdateRenderer {
    /**
     * Shared list that this renderer only appends to; entries from earlier render calls stay in
     * it.
     */
    private final EntryList entryList;

    private final BindingFactory<UpdatesHeaderItemBinding> headerFactory;
    private final UpdateHeaderBinder headerBinder;

    private final BindingFactory<UpdatesContentItemBinding> contentFactory;
    private final UpdateContentBinder contentBinder;

    private final BindingFactory<UpdatesDetailContentItemBinding> detailContentFactory;
    private final UpdateDetailContentBinder detailContentBinder;

    private final BindingFactory<UpdatesGalleryHorizontalPhotoItemBinding> horizontalGalleryFactory;
    private final UpdateHorizontalGalleryPhotoBinder horizontalGalleryBinder;
    private final UpdateHorizontalGalleryRenderer horizontalGalleryRenderer;

    private final BindingFactory<UpdatesGalleryVerticalPhotoItemBinding> verticalGalleryFactory;
    private final UpdateVerticalGalleryPhotoBinder verticalGalleryBinder;
    private final UpdateVerticalGalleryRenderer verticalGalleryRenderer;

    private final BindingFactory<UpdatesFooterItemBinding> footerFactory;
    private final UpdateFooterBinder footerBinder;

    private final SimpleRenderer<DividerShortItemBinding> dividerRenderer;

    private final BindingFactory<MarginDividerItemBinding> marginDividerFactory;
    private final MarginDividerBinder marginDividerBinder;

    public UpdateRenderer(EntryList entryList, OpenUpdateListener openUpdateListener, ExpandUpdateListener expandUpdateListener, OpenPhotoListener openPhotoListener, OpenCommentsListener openCommentsListener) {
        this.headerFactory = new BindingFactory<>(UpdatesHeaderItemBinding.class);
        this.contentFactory = new BindingFactory<>(UpdatesContentItemBinding.class);
        this.detailContentFactory = new BindingFactory<>(UpdatesDetailContentItemBinding.class);
        this.horizontalGalleryFactory = new BindingFactory<>(UpdatesGalleryHorizontalPhotoItemBinding.class);
        this.verticalGalleryFactory = new BindingFactory<>(UpdatesGalleryVerticalPhotoItemBinding.class);
        this.footerFactory = new BindingFactory<>(UpdatesFooterItemBinding.class);
        this.dividerRenderer = new SimpleRenderer<>(DividerShortItemBinding.class);
        this.marginDividerFactory = new BindingFactory<>(MarginDividerItemBinding.class);
        this.marginDividerBinder = new MarginDividerBinder(16);

        this.entryList = entryList;
        this.headerBinder = new UpdateHeaderBinder(openUpdateListener);
        this.contentBinder = new UpdateContentBinder(expandUpdateListener);
        this.detailContentBinder = new UpdateDetailContentBinder(openUpdateListener, expandUpdateListener);
        this.horizontalGalleryBinder = new UpdateHorizontalGalleryPhotoBinder(openPhotoListener);
        // Each gallery renderer gets its own photo factory and binder, so the photo views inside a
        // gallery are created and bound by them rather than by the outer list.
        this.horizontalGalleryRenderer = new UpdateHorizontalGalleryRenderer(horizontalGalleryFactory, horizontalGalleryBinder);
        this.verticalGalleryBinder = new UpdateVerticalGalleryPhotoBinder(openPhotoListener);
        this.verticalGalleryRenderer = new UpdateVerticalGalleryRenderer(verticalGalleryFactory, verticalGalleryBinder);
        this.footerBinder = new UpdateFooterBinder(openCommentsListener);
    }

    /**
     * Does nothing when the state holds no update. An expanded update with two photos yields
     * header, detail content, vertical gallery, short divider and footer; a collapsed update with
     * no photos yields header, content, short divider and footer.
     */
    public void render(UpdateState state) {
        if (state.update == null) return;

        Update update = state.update;
        entryList.addEntry(update, headerFactory, headerBinder);

        // state.expanded picks the body; the collapsed body's details action and the expanded
        // body's collapse action both go through expandUpdateListener.
        if (state.expanded) {
            entryList.addEntry(update, detailContentFactory, detailContentBinder);
            if (FormatUtils.isNotEmpty(update.photos)) {
                // This entry holds the photo array itself, which UpdateVerticalGalleryRenderer
                // casts back to Photo[] when binding.
                entryList.addEntry(update.photos, verticalGalleryRenderer);
            }
        } else {
            entryList.addEntry(update, contentFactory, contentBinder);
            if (FormatUtils.isNotEmpty(update.photos)) {
                // The horizontal gallery entry holds the whole update, not the photo array.
                entryList.addEntry(update, horizontalGalleryRenderer);
                // The margin divider follows only the horizontal gallery and carries no data item.
                entryList.addEntry(null, marginDividerFactory, marginDividerBinder);
            }
        }
        // The short divider and footer follow every rendered update, expanded or not; the
        // SimpleRenderer serves as both factory and binder.
        entryList.addEntry(null, dividerRenderer, dividerRenderer);
        entryList.addEntry(update, footerFactory, footerBinder);
    }
}
