/*
 * Renders an update's photo array as one outer row that holds its own vertically scrolling
 * RecyclerView, with one inner entry per photo. createViewHolder builds a Holder whose inner list,
 * adapter and layout manager are set up once. bind clears that inner list, refills it from the
 * photos and notifies it, so a recycled holder shows only the new update's photos. Each inner
 * entry is the whole array, and UpdateVerticalGalleryPhotoBinder chooses the photo by position.
 */
package ru.mibevia.reviews.updates.ui.renderer.update;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.databinding.UpdatesGalleryVerticalPhotoItemBinding;

public class UpdateVerticalGalleryRenderer extends EntryRenderer {

    private final BindingFactory<UpdatesGalleryVerticalPhotoItemBinding> photoFactory;
    private final UpdateVerticalGalleryPhotoBinder photoBinder;

    public UpdateVerticalGalleryRenderer(BindingFactory<UpdatesGalleryVerticalPhotoItemBinding> photoFactory,
                                         UpdateVerticalGalleryPhotoBinder photoBinder) {
        this.photoFactory = photoFactory;
        this.photoBinder = photoBinder;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int index, Object item) {
        // The item must be a Photo[] and the holder one made by createViewHolder; anything else
        // fails the cast.
        bindPhotos((Holder) holder, index, (Photo[]) item);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public Holder createHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    /**
     * The outer index is not used. Three photos give three inner entries, which are bound at
     * positions 0, 1 and 2.
     */
    public void bindPhotos(Holder holder, int index, Photo[] photos) {
        // Clearing first stops photos from a previous bind of this holder from staying in the
        // list.
        holder.photoList.clear();
        // One entry per photo; the binder picks the photo by its position
        for (int i = 0; i < photos.length; i++) {
            holder.photoList.addEntry(photos, photoFactory, photoBinder);
        }
        // Called once after the loop rather than once per entry, so the inner list is refreshed a
        // single time per bind.
        holder.photoList.notifyDataChanged();
    }

    public class Holder extends BaseViewHolder {
        private final RecyclerView recyclerView;

        public final EntryListProvider photoList;

        Holder(ViewGroup parent) {
            // Inflates the layout given by the resource id into the parent and then looks up its
            // recyclerView.
            super(2131493120, parent);
            recyclerView = (RecyclerView) findView(R.id.recyclerView);
            // A LinearLayoutManager created with only a context lays its items out vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            photoList = new EntryListProvider();
            recyclerView.setAdapter(new EntryAdapter(photoList));
        }
    }
}
