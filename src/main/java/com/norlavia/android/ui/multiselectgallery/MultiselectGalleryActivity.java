/*
 * Shows the device's albums in a grid and lets the user collect images across albums, up to
 * maxSelected, optionally adding a camera photo. It then copies the selection in the background
 * and returns it. onResume ensures storage permission, then fills the grid. Tapping an album opens
 * AlbumActivity through the router with the current selection. The album, picker and camera
 * handlers update the shared selectedUris and may call processSelection. That method runs
 * ExternalImageCacheTask under a progress dialog, and the task's success or error callback
 * finishes with RESULT_OK and the Uri list.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.ArchyActivity;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.permission.PermissionRequest;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.commons.util.UriUtils;
import com.norlavia.android.ui.multiselectgallery.interact.ClearImageCacheTask;
import com.norlavia.android.ui.multiselectgallery.interact.ExternalImageCacheTask;
import com.norlavia.android.ui.multiselectgallery.menu.MultiselectMenuInitializer;
import com.norlavia.android.ui.multiselectgallery.repo.ImageCacheManager;
import com.norlavia.android.ui.rvutils.EntryAdapter;
import com.norlavia.android.ui.rvutils.provider.EntryListProvider;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MultiselectGalleryActivity extends ArchyActivity {

	/** Разрешаем ли использовать камеру */
	private boolean allowCamera;
	/** Положительное число - ограничение на количество фоток. Отрицательное число - нет ограничения */
	private int maxSelected = -1;

	// UI
	private TextView selectedCountView;
	private TextView loadText;
	private LinearLayout loadButton;

	// core
	private Set<Uri> selectedUris = new LinkedHashSet<>();
	/**
	 * Backs the RecyclerView adapter; loadAlbums clears and refills it.
	 */
	private EntryListProvider entryListProvider;
	/**
	 * Loaded once per instance, so later onResume calls reuse the same list.
	 */
	private List<Album> albums;
	private ImageCacheManager imageCacheManager;

	// widgets
	private RetainedDialogWidget progressDialog;
	private AlbumRenderer albumRenderer;

	// interactors
	private BgInteractor interactor;

	// route
	private final MultiselectRouter router = new MultiselectRouter(getCountingActivityRequestFactory());

	private final PermissionRequest storagePermission;

	/**
	 * Listeners and the permission callback are attached once, at construction.
	 */
	public MultiselectGalleryActivity() {
		router.setAlbumListener(this::handleAlbumResult);
		router.setGalleryListener(this::handleGalleryResult);
		router.setCameraListener(this::handleCameraResult);

		storagePermission = getPermissionRequestFactory().createRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		storagePermission.setCallback(this::onStoragePermissionResult);
	}

	/**
	 * A non-positive limit is stored as -1, meaning no limit: 0 becomes -1 and 3 stays 3.
	 */
	public static Intent createIntent(Context context, int maxSelected) {
		Intent intent = new Intent(context, MultiselectGalleryActivity.class);
		intent.putExtra("extra_max_selected", maxSelected > 0 ? maxSelected : -1);
		intent.putExtra("extra_allow_camera", false);
		return intent;
	}

	/**
	 * Stores the camera Uri in the launching intent, where getCameraUri reads it back.
	 */
	public static Intent createIntent(Context context, int maxSelected, Uri uriForCamera) {
		Intent intent = new Intent(context, MultiselectGalleryActivity.class);
		intent.putExtra("extra_max_selected", maxSelected > 0 ? maxSelected : -1);
		intent.putExtra("extra_allow_camera", true);
		UriUtils.putUri(intent, "extra_uri_for_camera", uriForCamera);
		return intent;
	}

	/**
	 * Replaces the selection with the set AlbumActivity returned; a null set keeps the old one. If
	 * the album asked to send, processing starts at once with its from-camera flag.
	 */
	private void handleAlbumResult(Intent data) {
		if (data == null) {
			ExceptionHook.report(new NullPointerException("Из альбома не пришёл интент!"));
			return;
		}

		Set<Uri> uris = UriUtils.getUriSet(data, "result_selected_images");
		if (uris != null) {
			this.selectedUris = uris;
		}
		if (data.getBooleanExtra("result_is_need_to_send", false)) {
			boolean fromCamera = data.getBooleanExtra("result_is_from_camera", false);
			processSelection(fromCamera);
		}
	}

	/**
	 * The system picker returns one Uri in getData(), which is added to the existing selection.
	 * Processing starts even when that Uri is null.
	 */
	private void handleGalleryResult(Intent data) {
		if (data == null) {
			ExceptionHook.report(new NullPointerException("Из других фото не пришёл интент!"));
			return;
		}

		Uri uri = data.getData();
		if (uri != null) {
			selectedUris.add(uri);
		}
		processSelection(false);
	}

	/**
	 * The camera wrote to the Uri from the launching intent, so the selection becomes that single
	 * Uri and data is ignored.
	 */
	private void handleCameraResult(Intent data) {
		selectedUris.clear();
		selectedUris.add(getCameraUri());
		processSelection(true);
	}

	/**
	 * Denial shows a toast and closes the screen; a grant loads the albums.
	 */
	private void onStoragePermissionResult(boolean allGranted) {
		if (!allGranted) {
			// оповещение о плохом разрешении
			showToast(
					getBaseContext(),
					this.getString(R.string.multiselectgallery_gallery_permissions_denied)
			);
			// на этой надо уйти
			finish();
		} else {
			// если всё ок, то загружаем альбомы
			loadAlbums();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// With no intent, the error is reported and onCreate stops before the layout and widgets
		// are set up.
		if (intent == null) {
			ExceptionHook.report(
					new IllegalArgumentException("Интент пришёл null. Возможно это автотесты гугла.")
			);
			return;
		}

		// Получение данных из интента (о максимуме и о камере)
		maxSelected = intent.getIntExtra("extra_max_selected", -1);
		allowCamera = intent.getBooleanExtra("extra_allow_camera", false);

		setContentView(R.layout.multiselectgallery_activity_gallery);

		progressDialog = new RetainedDialogWidget(
				getEnclosedStateRegistry("multi_select_gallery_dialog"),
				getDialogRegistry(),
				new ProgressDialogFactory(this, R.string.multiselectgallery_gallery_obozdi_chutok)
		);

		// Restored before any code reads selectedUris.
		restoreSelection(savedInstanceState);
		// inits
		imageCacheManager = new ImageCacheManager(this);
		interactor = new BgInteractor(Bg.getInstance(), getLifecycle());
		// Connects the copy task's success and error results to onPickingResult and
		// onPickingError.
		interactor
				.observeTask(ExternalImageCacheTask.class)
				.setSuccessCallback(this::onPickingResult)
				.setErrorCallback(this::onPickingError)
				.build();
		// чистим кеш, если активити только создана
		if (savedInstanceState == null) {
			// The cache is cleared only on first creation, not when the activity is recreated with
			// saved state.
			interactor.executeTask(new ClearImageCacheTask(imageCacheManager));
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		loadButton = (LinearLayout) findViewById(R.id.load_button);
		loadText = (TextView) findViewById(R.id.load_text);
		selectedCountView = (TextView) findViewById(R.id.selected_count);

		recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), calculateColumnCount()));
		recyclerView.setAdapter(new EntryAdapter(entryListProvider = new EntryListProvider()));

		albumRenderer = new AlbumRenderer(this::openAlbum);

		loadButton.setOnClickListener(this::onLoadClicked);

		// Receives null as the camera Uri when the camera is not allowed.
		new MultiselectMenuInitializer(getOptionsMenuHost(), router, getCameraUri());
	}

	/**
	 * A null result is treated as empty. The task's Uris replace the selection, and imagesCopied
	 * is passed on as the from-camera flag.
	 */
	private void onPickingResult(ExternalImageCacheTask task, ExternalImageCacheTask.PickingResult result) {
		if (result == null) {
			result = ExternalImageCacheTask.PickingResult.empty();
		}
		selectedUris = result.uris;
		progressDialog.hide();
		finishWithResult(result.imagesCopied);
	}

	/**
	 * On failure, Uris starting with the configured prefix are dropped, and the rest are still
	 * returned as an OK result with the flag false.
	 */
	private void onPickingError(ExternalImageCacheTask task, BgError error) {
		removeGooglePhotos();
		progressDialog.hide();
		finishWithResult(false);
	}

	private void onLoadClicked(View view) {
		processSelection(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so albums load either here or in onStoragePermissionResult
		// after a grant.
		if (!storagePermission.allGranted()) {
			storagePermission.request();
		} else {
			loadAlbums();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UriUtils.putUris(outState, "saved_selected_images", selectedUris);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * An absent saved set becomes an empty set; a null bundle keeps the field's initial set.
	 */
	private void restoreSelection(@Nullable Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Set<Uri> uris = UriUtils.getUriSet(savedInstanceState, "saved_selected_images");
			if (uris == null) {
				uris = new LinkedHashSet<>();
			}
			this.selectedUris = uris;
		}
	}

	private void loadAlbums() {
		// Clearing first stops repeated resumes from adding the albums twice.
		entryListProvider.clear();
		if (albums == null) {
			albums = AlbumLoader.load(getBaseContext());
		}
		entryListProvider.addItems(albums, albumRenderer);
		entryListProvider.notifyDataChanged();
		updateLoadButton();
	}

	private void updateLoadButton() {
		// An empty selection greys and disables the button and hides the counter. Otherwise the
		// counter is shown unless only one image may be picked; its text is updated in either
		// case.
		if (selectedUris.size() == 0) {
			loadText.setTextColor(
					ContextCompat.getColor(
							this,
							R.color.multiselectgallery_load_button_inactive_color
					)
			);
			selectedCountView.setVisibility(View.GONE);
			loadButton.setEnabled(false);
		} else {
			loadText.setTextColor(
					ContextCompat.getColor(this, R.color.multiselectgallery_white));
			if (maxSelected != 1) {
				selectedCountView.setVisibility(View.VISIBLE);
			}
			loadButton.setEnabled(true);
			selectedCountView.setText(String.valueOf(selectedUris.size()));
		}
	}

	private void openAlbum(Album album) {
		// Passes the current selection and limit; the camera Uri is passed only when the camera is
		// allowed.
		Intent intent = allowCamera ?
				AlbumActivity.createIntent(getBaseContext(), album, selectedUris, maxSelected, getCameraUri()) :
				AlbumActivity.createIntent(getBaseContext(), album, selectedUris, maxSelected);
		router.startAlbum(intent);
	}

	private int calculateColumnCount() {
		// The column count is width divided by 160dp in pixels, but at least 2: 1080px wide at
		// 480px per 160dp gives 2.
		return Math.max(2, AndroidUtils.getScreenSize((Context) this).x / Px.dpToPx(160.0F));
	}

	private void processSelection(boolean fromCamera) {
		// The dialog stays up until onPickingResult or onPickingError hides it.
		progressDialog.show();
		interactor.executeTask(new ExternalImageCacheTask(selectedUris, imageCacheManager, fromCamera));
	}

	private void removeGooglePhotos() {
		// Iterator.remove deletes entries during the loop without a
		// ConcurrentModificationException.
		String googlePrefix = getString(R.string.multiselectgallery_google_photo_prefix);
		Iterator<Uri> iterator = selectedUris.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().toString().startsWith(googlePrefix)) {
				iterator.remove();
			}
		}
	}

	private Uri getCameraUri() {
		// Returns null when the camera is disabled; throws IllegalArgumentException when it is
		// enabled but the intent lacks the Uri.
		if (!allowCamera) {
			return null;
		}
		Uri uriForCamera = UriUtils.getUri(getIntent(), "extra_uri_for_camera");
		if (uriForCamera == null) {
			throw new IllegalArgumentException("Uri для камеры - null!");
		}
		return uriForCamera;
	}

	private void finishWithResult(boolean fromCamera) {
		Bundle bundle = new Bundle();
		// ImageSelector reads the list under this key; the result code is always RESULT_OK.
		UriUtils.putUris(bundle, "result_selected_images", selectedUris);
		bundle.putBoolean("result_is_from_camera", fromCamera);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	static void showToast(Context context, String str) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		View toastView = toast.getView();
		// getView can return null, in which case the default text colour is kept.
		if (toastView != null) {
			TextView toastTv = (TextView) toastView.findViewById(android.R.id.message);
			toastTv.setTextColor(Color.WHITE);
		}
		toast.show();
	}
}
