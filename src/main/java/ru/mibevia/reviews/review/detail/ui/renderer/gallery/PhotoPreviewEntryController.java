/*
 * Drives the horizontal thumbnail strip. setPhotos rebuilds all entries from URL pairs and marks
 * the one at pageIndex as selected. selectPage repeats that with the stored pairs and then scrolls
 * the strip to the chosen thumbnail. A thumbnail tap first updates the highlight here, then passes
 * the tap on to the listener from setClickListener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.BaseVHFactory;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

public class PhotoPreviewEntryController {

    private final RecyclerView recyclerView;
    private final VHFactory<PhotoPreviewHolder> viewFactory = new BaseVHFactory<>(PhotoPreviewHolder.class);
    private final PhotoPreviewBinder binder;
    private final EntryListProvider entryList = new EntryListProvider();

    private Pair<String, String>[] photos;

    private PhotoPreviewBinder.PhotoPreviewClickListener clickListener;

    public PhotoPreviewEntryController(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        EntryAdapter entryAdapter = new EntryAdapter(entryList);
        recyclerView.setAdapter(entryAdapter);
        binder = new PhotoPreviewBinder((position, preview) -> {
            handlePreviewClick(position, preview);
        });
    }

    /**
     * Expects setClickListener to have been called; PhotoBinder sets it on every bind before
     * setPhotos.
     */
    private void handlePreviewClick(int position, PhotoPreview preview) {
        selectPage(position);
        clickListener.onClick(position, preview);
    }

    public void setPhotos(Pair<String, String>[] photos, int pageIndex) {
        entryList.clear();
        this.photos = photos;

        // A pageIndex outside the array leaves no thumbnail selected.
        for (int i = 0; i < photos.length; i++) {
            PhotoPreview entry = new PhotoPreview(photos[i], i == pageIndex);
            entryList.addEntry(entry, viewFactory, binder);
        }

        entryList.notifyDataChanged();
    }

    /**
     * Needs a prior setPhotos call, since it reuses the stored pairs.
     */
    public void selectPage(int pageIndex) {
        setPhotos(photos, pageIndex);
        recyclerView.scrollToPosition(pageIndex);
    }

    public void setClickListener(PhotoPreviewBinder.PhotoPreviewClickListener listener) {
        clickListener = listener;
    }
}
