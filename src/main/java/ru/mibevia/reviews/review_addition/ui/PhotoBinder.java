/*
 * Binds one Media item to a photo list cell. It loads the image through Fresco at a size cut to
 * one grid column, sets the visibility of the progress bar, icon and badge from the upload status,
 * and wires taps to an optional ImageItemClickListener. The listener may be set at any time or
 * left null, and while it is null, taps do nothing.
 */
package ru.mibevia.reviews.review_addition.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.norlavia.android.archy.window.WindowConfig;
import com.norlavia.android.rvutils.holder.VHBinder;

import ru.mibevia.reviews.review_addition.callback.ImageItemClickListener;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.rvutils.ItemAdditionPhoto;

public class PhotoBinder implements VHBinder<ItemAdditionPhoto.Holder, Media> {

  /**
   * Number of grid columns; it must be above zero because loadImage divides the screen width by
   * it.
   */
  private final int columnCount;
  private final WindowConfig windowConfig;
  private ImageItemClickListener clickListener;

  public PhotoBinder(int columnCount, WindowConfig windowConfig) {
    this.columnCount = columnCount;
    this.windowConfig = windowConfig;
  }

  @Override
  public void bind(ItemAdditionPhoto.Holder holder, int position, Media model) {
    SimpleDraweeView photoView = holder.photoView;
    ProgressBar progress = holder.progressBar;
    ImageView icon = holder.iconView;
    ImageView badge = holder.badgeView;

    // The local URI is used whenever it is set, and the server url is used only when it is absent.
    String uri = model.localUri != null
      ? model.localUri : model.url;

    loadImage(photoView, Uri.parse(uri));

    bindStatusViews(progress, icon, badge, model.uploadStatus);

    bindClicks(icon, badge, model, holder);
  }

  private void bindStatusViews(View progress, View icon, View badge, int uploadStatus) {
    // Uploading shows only the progress bar, error shows the icon and badge, uploaded shows only
    // the badge, and removing shows the progress bar with the badge; any other value leaves the
    // three views as they were.
    switch (uploadStatus) {
      case Media.STATUS_UPLOADING: {
        progress.setVisibility(View.VISIBLE);
        icon.setVisibility(View.GONE);
        badge.setVisibility(View.GONE);
        break;
      }
      case Media.STATUS_ERROR: {
        progress.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        badge.setVisibility(View.VISIBLE);
        break;
      }
      case Media.STATUS_UPLOADED: {
        progress.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        badge.setVisibility(View.VISIBLE);
        break;
      }
      case Media.STATUS_REMOVING: {
        progress.setVisibility(View.VISIBLE);
        icon.setVisibility(View.GONE);
        badge.setVisibility(View.VISIBLE);
        break;
      }

    }
  }

  /**
   * The icon, shown only on error, reports an item click. The badge reports a removal request.
   * Both report the holder's position at the time of the tap.
   */
  private void bindClicks(View icon, View badge, Media location, RecyclerView.ViewHolder holder) {
    icon.setOnClickListener(v -> onPhotoTapped(location, holder.getAdapterPosition(), v));
    badge.setOnClickListener(v -> onStatusTapped(location, holder.getAdapterPosition(), v));
  }

  private void onPhotoTapped(Media location, int position, View view) {
    if (clickListener != null) {
      clickListener.onItemClick(location, position);
    }
  }

  private void onStatusTapped(Media location, int position, View view) {
    // A holder that is no longer in the adapter reports NO_POSITION, and the removal is skipped in
    // that case.
    if (clickListener != null && position != RecyclerView.NO_POSITION) {
      clickListener.onItemRemove(location, position);
    }
  }

  private void loadImage(SimpleDraweeView view, Uri uri) {
    int width = windowConfig.getScreenSize().x;

    // Example: a 1080 px wide screen with 3 columns asks Fresco to decode at 360 by 360, and
    // integer division drops any remainder.
    int size = width / columnCount;

    ImageRequest request = ImageRequestBuilder
      .newBuilderWithSource(uri)
      .setResizeOptions(new ResizeOptions(size, size))
      .build();

    DraweeController controller = Fresco.newDraweeControllerBuilder()
      .setOldController(view.getController())
      .setImageRequest(request)
      .build();

    view.setController(controller);
  }

  public void setClickListener(ImageItemClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
