/*
 * Renders an update's photos as a nested horizontal list. Each holder creates its own list
 * provider and adapter once, when it is built. Binding clears that list, adds one entry per shown
 * photo with the shared binding factory and photo binder, and then notifies the adapter. Every
 * entry carries the whole update, and the photo binder uses the entry's position to choose which
 * photo to show.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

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
import ru.mibevia.reviews.databinding.UpdatesGalleryHorizontalPhotoItemBinding;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateHorizontalGalleryRenderer extends EntryRenderer {

  public class Holder extends BaseViewHolder {

    public final EntryListProvider photoList;
    /**
     * This initializer runs after the super constructor, so the lookup sees the gallery layout,
     * and the recycler view is ready before the constructor body uses it.
     */
    private final RecyclerView recyclerView = findView(R.id.updates_gallery);

    Holder(final ViewGroup parent) {
      super(R.layout.updates_gallery_horizontal_item, parent);

      // Horizontal and not reversed, so photos run left to right in array order.
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      photoList = new EntryListProvider();
      recyclerView.setAdapter(new EntryAdapter(photoList));
    }
  }

  private final BindingFactory<UpdatesGalleryHorizontalPhotoItemBinding> photoBindingFactory;
  private final UpdateHorizontalGalleryPhotoBinder photoBinder;

  public UpdateHorizontalGalleryRenderer(
      final BindingFactory<UpdatesGalleryHorizontalPhotoItemBinding> photoBindingFactory,
      final UpdateHorizontalGalleryPhotoBinder photoBinder
  ) {
    this.photoBindingFactory = photoBindingFactory;
    this.photoBinder = photoBinder;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return createHolder(parent);
  }

  @Override
  public void bind(RecyclerView.ViewHolder holder, int position, Object data) {
    // The casts assume this renderer only receives its own holders and update data; anything else
    // throws ClassCastException.
    bindPhotos(((Holder) holder), position, (Update) data);
  }

  public Holder createHolder(final ViewGroup parent) {
    return new Holder(parent);
  }

  public void bindPhotos(final Holder holder, final int position, final Update item) {
    Photo[] photos = item.photos;
    // The gallery shows at most three photos
    int photoLength = photos == null ? 0 : item.photos.length > 3 ? 3 : item.photos.length;

    // The list is cleared first so a recycled holder keeps no cells from its previous update; null
    // photos give 0 cells, 5 give 3 and 2 give 2.
    holder.photoList.clear();
    for (int i = 0; i < photoLength; i++) {
      holder.photoList.addEntry(item, photoBindingFactory, photoBinder);
    }
    // The adapter redraws the nested list only after this notification.
    holder.photoList.notifyDataChanged();
  }
}
