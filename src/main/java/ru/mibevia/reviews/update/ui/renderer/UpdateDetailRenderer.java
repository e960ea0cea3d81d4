/*
 * Turns an UpdateDetailState into the rows of an update detail list by refilling the
 * EntryListProvider on each render call. Each row pairs the update, its photos or null with a
 * factory and binder. Rows are added in a fixed order: header, body, photo gallery, divider with
 * comments footer, then a closing shadow divider. The photo and comments listeners passed to the
 * constructor reach the gallery and footer binders, so taps flow back to the caller.
 */
package ru.mibevia.reviews.update.ui.renderer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.DividerShortItemBinding;
import ru.mibevia.reviews.databinding.UpdateDetailContentItemBinding;
import ru.mibevia.reviews.databinding.UpdatesFooterItemBinding;
import ru.mibevia.reviews.databinding.UpdatesGalleryVerticalPhotoItemBinding;
import ru.mibevia.reviews.databinding.UpdatesHeaderItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.update.model.UpdateDetailState;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.ui.renderer.update.UpdateVerticalGalleryPhotoBinder;
import ru.mibevia.reviews.updates.ui.renderer.update.UpdateVerticalGalleryRenderer;

public class UpdateDetailRenderer {

    private final BindingFactory<UpdatesHeaderItemBinding> headerFactory =
            new BindingFactory<>(UpdatesHeaderItemBinding.class);
    private final UpdateDetailHeaderBinder headerBinder = new UpdateDetailHeaderBinder();

    private final BindingFactory<UpdateDetailContentItemBinding> contentFactory =
            new BindingFactory<>(UpdateDetailContentItemBinding.class);
    private final UpdateDetailContentBinder contentBinder = new UpdateDetailContentBinder();

    private final BindingFactory<UpdatesGalleryVerticalPhotoItemBinding> galleryFactory =
            new BindingFactory<>(UpdatesGalleryVerticalPhotoItemBinding.class);
    /**
     * Built in the constructor because it needs the photo listener.
     */
    private final UpdateVerticalGalleryPhotoBinder galleryPhotoBinder;
    private final UpdateVerticalGalleryRenderer galleryRenderer;

    private final BindingFactory<UpdatesFooterItemBinding> footerFactory =
            new BindingFactory<>(UpdatesFooterItemBinding.class);
    private final UpdateDetailFooterBinder footerBinder;

    private final SimpleRenderer<DividerShortItemBinding> dividerRenderer =
            new SimpleRenderer<>(DividerShortItemBinding.class);

    private final ShadowDividerRenderer shadowDividerRenderer = new ShadowDividerRenderer();
    /**
     * Supplied by the caller; render clears and refills it each time.
     */
    private final EntryListProvider entryListProvider;

    public UpdateDetailRenderer(
            @NonNull EntryListProvider entryListProvider,
            @NonNull OpenPhotoListener openPhotoListener,
            @NonNull OpenCommentsListener openCommentsListener
    ) {
        this.entryListProvider = entryListProvider;
        this.galleryPhotoBinder = new UpdateVerticalGalleryPhotoBinder(openPhotoListener);
        // galleryFactory is a field initializer, which runs before this constructor body, so it is
        // already set here.
        this.galleryRenderer = new UpdateVerticalGalleryRenderer(galleryFactory, galleryPhotoBinder);
        this.footerBinder = new UpdateDetailFooterBinder(openCommentsListener);
    }

    public void render(@NonNull UpdateDetailState state) {
        // With no update the method returns before clear, so whatever rows were shown stay in
        // place.
        if (state.update == null) {
            return;
        }

        Update item = state.update;

        // Clearing first keeps rows from piling up when render is called again with a new state.
        entryListProvider.clear();

        entryListProvider.addEntry(item, headerFactory, headerBinder);

        // The body row is added when either text linkifies to something non-empty; the content
        // binder then prefers text and falls back to shortText.
        if (!TextUtils.isEmpty(UriController.linkify(item.shortText))
                || !TextUtils.isEmpty(UriController.linkify(item.text))) {
            entryListProvider.addEntry(item, contentFactory, contentBinder);
        }

        if (FormatUtils.isNotEmpty(item.photos)) {
            // All photos go into one row: the gallery renderer's nested list has an entry per photo.
            entryListProvider.addEntry(item.photos, galleryRenderer);
        }

        // A thread id of 0 means no comments thread, so both the divider and the footer are left
        // out.
        if (item.commentsThreadId != 0) {
            // The divider has no item, and its renderer fills both the factory and the binder
            // slots.
            entryListProvider.addEntry(null, dividerRenderer, dividerRenderer);
            entryListProvider.addEntry(item, footerFactory, footerBinder);
        }

        // Added on every render that gets past the null check, so such a list ends with the shadow
        // divider.
        entryListProvider.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
    }

}
