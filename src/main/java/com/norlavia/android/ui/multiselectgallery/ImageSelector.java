/*
 * Lets a host pick images from the camera, from the multiselect gallery, or from the gallery with
 * an in-gallery camera, and reports the outcome through Callback. Each start method records
 * selectType (and maxSelected), then either launches an activity through the delegate with
 * selectType as request code, or requests the matching permission. The permission callback calls
 * that same start method again. The host must forward onActivityResult here and call
 * saveState/restoreState, because the camera result is read from attachmentUri rather than from
 * the returned intent.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.norlavia.android.archy.permission.AutoRequestCodePermissionRequestFactory;
import com.norlavia.android.archy.permission.PermissionRequest;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.commons.util.TempPhotoFileProvider;
import com.norlavia.android.commons.util.UriUtils;

import java.util.Collections;
import java.util.List;

/**
 * Класс предназначен для удобства работы с разными источниками данных
 */
public class ImageSelector {

	/**
	 * These request codes also serve as the selectType values passed to Callback; onActivityResult
	 * ignores any other code.
	 */
	public static final int GALLERY_SELECT_REQUEST = 501;
	public static final int CAMERA_SELECT_REQUEST = 500;
	public static final int GALLERY_WITH_CAMERA_SELECT_REQUEST = 502;

	private final Context context;
	private final StartActivityDelegate activityStarter;
	private final TempPhotoFileProvider tempPhotoFileProvider;
	private final Callback callback;
	private final PermissionRequest storagePermission;
	private final PermissionRequest cameraPermission;
	private final PermissionRequest galleryWithCameraPermission;

	/**
	 * Temp Uri created just before each launch; the camera writes its photo here and the camera
	 * branch of onActivityResult returns it. Gallery results overwrite it with each returned Uri.
	 */
	private Uri attachmentUri;
	/**
	 * Mode of the last start call, used as the selectType for permission-denied errors because the
	 * permission callbacks carry no request code.
	 */
	private int selectType = CAMERA_SELECT_REQUEST;
	/**
	 * Kept so a permission callback can relaunch the gallery with the limit the caller passed.
	 */
	private int maxSelected = 1;

	public ImageSelector(
			AutoRequestCodePermissionRequestFactory permissionRequestFactory,
			Context context,
			StartActivityDelegate activityStarter,
			TempPhotoFileProvider tempPhotoFileProvider,
			Callback callback) {
		this.context = context;
		this.activityStarter = activityStarter;
		this.tempPhotoFileProvider = tempPhotoFileProvider;
		this.callback = callback;

		storagePermission = permissionRequestFactory.createRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The lambdas send the grant result back into the start methods, so a granted request
		// resumes the launch the user asked for.
		storagePermission.setCallback(allGranted -> onGalleryPermissionResult(callback, allGranted));
		// When hasPermission reports CAMERA, the camera and gallery-with-camera requests ask for
		// CAMERA together with storage; otherwise they ask for storage only.
		boolean hasCamera = AndroidUtils.hasPermission(Manifest.permission.CAMERA);
		if (hasCamera) {
			cameraPermission = permissionRequestFactory.createRequest(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			);
		} else {
			cameraPermission = permissionRequestFactory.createRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		cameraPermission.setCallback(allGranted -> onCameraPermissionResult(callback, allGranted));
		if (hasCamera) {
			galleryWithCameraPermission = permissionRequestFactory.createRequest(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			);
		} else {
			galleryWithCameraPermission = permissionRequestFactory.createRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		galleryWithCameraPermission.setCallback(allGranted -> onGalleryWithCameraPermissionResult(callback, allGranted));
	}

	/**
	 * Granted calls startGallery again with the saved maxSelected; denied reports errorType 0 with
	 * the current selectType.
	 */
	private void onGalleryPermissionResult(Callback callback, boolean allGranted) {
		if (allGranted) {
			// если прошло без проблем, то запускаем галерею
			startGallery(maxSelected);
		} else {
			// если пользователь(система) отклонил необходимые разрешения, то сообщаем об ошибке
			callback.onError(selectType, 0);
		}
	}

	private void onCameraPermissionResult(Callback callback, boolean allGranted) {
		if (allGranted) {
			// если прошло без проблем, то запускаем камеру
			startCamera();
		} else {
			// если пользователь(система) отклонил необходимые разрешения, то сообщаем об ошибке
			callback.onError(selectType, 0);
		}
	}

	private void onGalleryWithCameraPermissionResult(Callback callback, boolean allGranted) {
		if (allGranted) {
			// если прошло без проблем, то запускаем галерею с камерой
			startGalleryWithCamera(maxSelected);
		} else {
			// если пользователь(система) отклонил необходимые разрешения, то сообщаем об ошибке
			callback.onError(selectType, 0);
		}
	}

	/**
	 * Восстановление состояния
	 *
	 * @param instanceState состояние
	 */
	public void restoreState(Bundle instanceState) {
		// A null bundle keeps the defaults (camera mode, limit 1, no Uri); a Bundle returns 0 from
		// getInt for a missing key.
		if (instanceState != null) {
			attachmentUri = UriUtils.getUri(instanceState, "extra_attachment_uri");
			selectType = instanceState.getInt("extra_image_select_type");
			maxSelected = instanceState.getInt("extra_max_selected");
		}
	}

	/**
	 * Сохранение состояния
	 *
	 * @param out состояние
	 */
	public void saveState(Bundle out) {
		// The Uri is written only when set, so the camera result can still find it after the host
		// is recreated.
		if (attachmentUri != null) {
			UriUtils.putUri(out, "extra_attachment_uri", attachmentUri);
		}
		out.putInt("extra_image_select_type", selectType);
		out.putInt("extra_max_selected", maxSelected);
	}

	/**
	 * Обработка результата запуска камеры или галереи
	 * Вызвать в onActivityResult
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Filters out foreign request codes, so the host can forward every activity result here.
		switch (requestCode) {
			case CAMERA_SELECT_REQUEST:
			case GALLERY_SELECT_REQUEST:
			case GALLERY_WITH_CAMERA_SELECT_REQUEST:
				break;
			default:
				return;
		}

		// Any result other than RESULT_OK, including the user backing out, becomes onCancel with
		// the request code.
		if (resultCode != Activity.RESULT_OK) {
			callback.onCancel(requestCode);
			return;
		}

		List<Uri> photoUris = null;
		switch (requestCode) {
			case CAMERA_SELECT_REQUEST:
				// фото сделано с камеры, данные в виде Uri уже есть в attachmentUri
				if (attachmentUri == null) {
					callback.onError(requestCode, 1);
					return;
				}

				photoUris = Collections.singletonList(attachmentUri);
				break;
			case GALLERY_SELECT_REQUEST:
			case GALLERY_WITH_CAMERA_SELECT_REQUEST:
				try {
					// Reads the list under the same key
					// MultiselectGalleryActivity.finishWithResult writes; on an exception,
					// errorType 1 is reported and photoUris stays null.
					photoUris = UriUtils.getUris(data, "result_selected_images");
				} catch (Exception e) {
					callback.onError(requestCode, 1);
				}

				// A null list ends here, after an error or with no callback at all, so onSuccess
				// is not called.
				if (photoUris == null) {
					return;
				}

				// Each entry is copied into attachmentUri, which ends as the last one. A null
				// entry reports errorType 1, yet the loop continues and onSuccess still receives
				// the whole list.
				for (Uri uri : photoUris) {
					attachmentUri = uri;
					if (attachmentUri == null) {
						callback.onError(requestCode, 1);
					}
				}
		}

		// For the camera this is a one-element list, e.g. [attachmentUri].
		callback.onSuccess(requestCode, photoUris);
	}

	public void startGallery(int maxSelected) {
		this.maxSelected = maxSelected;
		selectType = GALLERY_SELECT_REQUEST;
		if (storagePermission.allGranted()) {
			// A temp Uri is created here too, although the gallery-only intent does not carry it.
			attachmentUri = tempPhotoFileProvider.getUri();
			Intent intent = MultiselectGalleryActivity.createIntent(context, maxSelected);
			activityStarter.startActivityForResult(intent, selectType);
		} else {
			storagePermission.request();
		}
	}

	public void startCamera() {
		selectType = CAMERA_SELECT_REQUEST;
		if (cameraPermission.allGranted()) {
			attachmentUri = tempPhotoFileProvider.getUri();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT asks the camera app to write the full image to this Uri, so the result
			// intent's data is not needed.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, attachmentUri);
			activityStarter.startActivityForResult(intent, selectType);
		} else {
			cameraPermission.request();
		}
	}

	public void startGalleryWithCamera(int maxSelected) {
		this.maxSelected = maxSelected;
		selectType = GALLERY_WITH_CAMERA_SELECT_REQUEST;
		if (galleryWithCameraPermission.allGranted()) {
			attachmentUri = tempPhotoFileProvider.getUri();
			// A null temp Uri is reported and the launch is dropped with no Callback call.
			if (attachmentUri == null) {
				ExceptionHook.report(new NullPointerException("attachmentUri == null во время вызова галереи с камерой!"));
				return;
			}

			Intent intent = MultiselectGalleryActivity.createIntent(
					context,
					maxSelected,
					attachmentUri
			);
			activityStarter.startActivityForResult(intent, selectType);
		} else {
			galleryWithCameraPermission.request();
		}
	}

	/**
	 * selectType in every method equals the request code of the flow that finished.
	 */
	public interface Callback {

		/**
		 * @param errorType 0 - разрешения не выданы, 1 - фотки из галереи / камеры выбраны, но не сохранены
		 */
		void onError(int selectType, int errorType);

		void onCancel(int selectType);

		void onSuccess(int selectType, List<Uri> uriList);

	}

	/**
	 * Lets the host decide which component starts the activity; that component must forward the
	 * result to onActivityResult.
	 */
	public interface StartActivityDelegate {
		void startActivityForResult(Intent intent, int requestCode);
	}
}
