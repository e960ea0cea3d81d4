/*
 * Shows one album's images in a grid and builds a selection that goes back to the caller as the
 * activity result. The selection is an ordered set taken from saved state on re-creation,
 * otherwise from the intent. Each tap runs toggle, which redraws the grid and refreshes the
 * pending result, the send button and the counter.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlavia.android.archy.ArchyActivity;
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.commons.util.UriUtils;
import com.norlavia.android.ui.multiselectgallery.menu.MultiselectMenuInitializer;
import com.norlavia.android.ui.rvutils.EntryAdapter;
import com.norlavia.android.ui.rvutils.holder.BaseViewHolder;
import com.norlavia.android.ui.rvutils.provider.EntryListProvider;
import com.norlavia.android.ui.rvutils.renderer.EntryRenderer;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Images of one album; a tap selects or unselects one, up to maxSelected. Every exit returns the
 * whole selection to MultiselectGalleryActivity, except a camera shot, which is returned alone.
 * "result_is_need_to_send" is set by the send button, a camera shot or a pick from another app,
 * and not by going back.
 */
public class AlbumActivity extends ArchyActivity {

	/**
	 * Created with the instance so the constructor can put its result listeners on it.
	 */
	private final MultiselectRouter router = new MultiselectRouter(getCountingActivityRequestFactory());

	private Set<Uri> selectedUris;
	/**
	 * Zero or below means no limit, and 1 makes a tap replace the pick; see toggle.
	 */
	private int maxSelected;
	private Uri cameraUri;

	private EntryListProvider provider;
	private View loadButton;
	private TextView loadText;
	private TextView selectedCountView;

	public AlbumActivity() {
		router.setGalleryListener(this::handleGalleryResult);
		// The camera result's data is not read; cameraUri is returned alone, with send and
		// from-camera both set.
		router.setCameraListener(data -> finishWithSelection(Collections.singleton(cameraUri), true));
	}

	public static Intent createIntent(Context context, Album album, Set<Uri> selectedUris, int maxSelected) {
		Intent intent = new Intent(context, AlbumActivity.class);
		intent.putExtra("extra_album", album);
		intent.putExtra("extra_max_selected", maxSelected);
		UriUtils.putUris(intent, "extra_selected_images", selectedUris);
		return intent;
	}

	public static Intent createIntent(Context context, Album album, Set<Uri> selectedUris, int maxSelected, Uri uriForCamera) {
		Intent intent = createIntent(context, album, selectedUris, maxSelected);
		UriUtils.putUri(intent, "extra_uri_for_camera", uriForCamera);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Album album = intent.getParcelableExtra("extra_album");
		// -1 when the extra is missing, which toggle treats as no limit.
		maxSelected = intent.getIntExtra("extra_max_selected", -1);
		cameraUri = UriUtils.getUri(intent, "extra_uri_for_camera");
		// After re-creation the saved set wins over the one passed in, so earlier taps survive.
		selectedUris = savedInstanceState != null
				? UriUtils.getUriSet(savedInstanceState, "saved_selected_images")
				: UriUtils.getUriSet(intent, "extra_selected_images");
		// Falls back to an empty LinkedHashSet, which keeps tap order, instead of null.
		if (selectedUris == null) {
			selectedUris = new LinkedHashSet<>();
		}

		setContentView(R.layout.multiselectgallery_activity_gallery);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(album.name);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		loadButton = findViewById(R.id.load_button);
		loadText = findViewById(R.id.load_text);
		selectedCountView = findViewById(R.id.selected_count);

		// One column per dpToPx(120F) pixels of screen width, never fewer than three; if that is
		// 360 px, a 1440 px screen gets 4 columns and a 720 px screen gets 2, raised to 3.
		int columns = Math.max(3, getResources().getDisplayMetrics().widthPixels / Px.dpToPx(120F));
		recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
		recyclerView.setAdapter(new EntryAdapter(provider = new EntryListProvider()));
		// The MediaStore query runs here, synchronously, on the main thread.
		provider.addItems(AlbumLoader.loadImages(this, album), new ImageRenderer());
		provider.notifyDataChanged();

		loadButton.setOnClickListener(v -> finishWithSelection(selectedUris, false));
		new MultiselectMenuInitializer(getOptionsMenuHost(), router, cameraUri);
		// Run once so the starting selection is already the pending result.
		onSelectionChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UriUtils.putUris(outState, "saved_selected_images", selectedUris);
	}

	/**
	 * A Uri picked in another app joins the set, where a duplicate collapses, without the limit
	 * toggle applies; with no data the current selection is sent as it is.
	 */
	private void handleGalleryResult(Intent data) {
		if (data != null && data.getData() != null) {
			selectedUris.add(data.getData());
		}
		finishWithSelection(selectedUris, false);
	}

	/**
	 * Tapping a selected Uri removes it. Otherwise a limit of 1 swaps the old pick for the new
	 * one. A positive limit that is already reached shows a toast and changes nothing, e.g. limit
	 * 5 with 5 picked. A limit of zero or below always adds.
	 */
	private void toggle(Uri uri) {
		if (!selectedUris.remove(uri)) {
			if (maxSelected == 1) {
				selectedUris.clear();
			} else if (maxSelected > 0 && selectedUris.size() >= maxSelected) {
				Toast.makeText(this, getString(R.string.multiselectgallery_max_selected, maxSelected), Toast.LENGTH_SHORT).show();
				return;
			}
			selectedUris.add(uri);
		}
		// Every tile is rebound so check marks follow the set; in single-pick mode the previously
		// checked tile must lose its mark too.
		provider.notifyDataChanged();
		onSelectionChanged();
	}

	/**
	 * Keeps the result up to date, so leaving with back returns the selection without sending it.
	 */
	private void onSelectionChanged() {
		setResult(RESULT_OK, resultIntent(selectedUris, false, false));
		boolean empty = selectedUris.isEmpty();
		loadButton.setEnabled(!empty);
		loadText.setTextColor(ContextCompat.getColor(this, empty
				? R.color.multiselectgallery_load_button_inactive_color
				: R.color.multiselectgallery_white));
		// Hidden in single-pick mode, where it could only read 1.
		selectedCountView.setVisibility(empty || maxSelected == 1 ? View.GONE : View.VISIBLE);
		selectedCountView.setText(String.valueOf(selectedUris.size()));
	}

	/**
	 * The send flag is always true here; only onSelectionChanged sets it false, for back exits.
	 */
	private void finishWithSelection(Set<Uri> uris, boolean fromCamera) {
		setResult(RESULT_OK, resultIntent(uris, true, fromCamera));
		finish();
	}

	private static Intent resultIntent(Set<Uri> uris, boolean needToSend, boolean fromCamera) {
		Intent intent = new Intent();
		UriUtils.putUris(intent, "result_selected_images", uris);
		intent.putExtra("result_is_need_to_send", needToSend);
		intent.putExtra("result_is_from_camera", fromCamera);
		return intent;
	}

	private class ImageRenderer extends EntryRenderer<ImageRenderer.Holder, Uri> {

		@Override
		public Holder createViewHolder(ViewGroup parent) {
			return new Holder(parent);
		}

		@Override
		public void bind(Holder holder, int position, Uri uri) {
			AlbumRenderer.showThumbnail(holder.image, uri, Px.dpToPx(120F));
			// Recomputed from the set on every bind, so a recycled holder never keeps a stale
			// mark.
			holder.check.setVisibility(selectedUris.contains(uri) ? View.VISIBLE : View.GONE);
			holder.itemView.setOnClickListener(v -> toggle(uri));
		}

		class Holder extends BaseViewHolder {
			/**
			 * Field initializers run after the super constructor call that receives the item
			 * layout, so the lookups search that item's views.
			 */
			final SimpleDraweeView image = findViewById(R.id.multiselectgallery_image);
			final TextView check = findViewById(R.id.multiselectgallery_image_check);

			Holder(ViewGroup parent) {
				super(R.layout.multiselectgallery_item_image, parent);
			}
		}
	}
}
