/*
 * Binds an album to a grid tile and holds the thumbnail loader that AlbumActivity also uses for
 * its image tiles. Taps go to the AlbumClickListener given at construction, together with the
 * album bound to that tile.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.ui.rvutils.holder.BaseViewHolder;
import com.norlavia.android.ui.rvutils.renderer.EntryRenderer;

/**
 * Album tile of the gallery: cover, name and image count; a tap opens the album.
 */
public class AlbumRenderer extends EntryRenderer<AlbumRenderer.Holder, Album> {

	public interface AlbumClickListener {
		void onAlbumClick(Album album);
	}

	private final AlbumClickListener listener;

	public AlbumRenderer(AlbumClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Holder createViewHolder(ViewGroup parent) {
		return new Holder(parent);
	}

	@Override
	public void bind(Holder holder, int position, Album album) {
		// The title resource gets the album name and the image count as its two format arguments.
		holder.title.setText(holder.getContext().getString(R.string.multiselectgallery_album_title, album.name, album.count));
		// Covers are requested at a larger square size than image tiles, 160 against 120.
		showThumbnail(holder.cover, album.cover, Px.dpToPx(160F));
		// Rebinding a recycled holder replaces the listener, so it always carries the shown album.
		holder.itemView.setOnClickListener(v -> listener.onAlbumClick(album));
	}

	/**
	 * Loads the image decoded down to about the tile's size, so a grid of photos stays light.
	 */
	static void showThumbnail(SimpleDraweeView view, Uri uri, int sizePx) {
		// Passing the view's current controller lets Fresco reuse it when a recycled holder is
		// rebound, instead of always building a fresh one.
		view.setController(Fresco.newDraweeControllerBuilder()
				.setOldController(view.getController())
				.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
						.setResizeOptions(new ResizeOptions(sizePx, sizePx))
						.build())
				.build());
	}

	static class Holder extends BaseViewHolder {
		final SimpleDraweeView cover = findViewById(R.id.multiselectgallery_album_cover);
		final TextView title = findViewById(R.id.multiselectgallery_album_title);

		Holder(ViewGroup parent) {
			super(R.layout.multiselectgallery_item_album, parent);
		}
	}
}
