/*
 * Holds one activity request per screen the gallery can open: camera capture, the system image
 * picker, and AlbumActivity. Each start method builds or takes an intent and starts it through its
 * request. The matching success listener receives the result intent.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.archy.router.activity.listener.ActivityRequestSuccessListener;

public class MultiselectRouter {

	// defaults
	private final ActivityRequest defaultRequest;

	// requests
	private final ActivityRequest albumRequest;
	private final ActivityRequest galleryRequest;
	private final ActivityRequest cameraRequest;

	public MultiselectRouter(CountingActivityRequestFactory factory) {
		// create defaults
		defaultRequest = factory.createRequest();

		// create requests
		albumRequest = factory.createRequest();
		galleryRequest = factory.createRequest();
		cameraRequest = factory.createRequest();
	}

	public void startCamera(Uri uriForCamera) {
		// EXTRA_OUTPUT directs the photo to the given Uri, which the activity's camera handler
		// then uses as the selection.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForCamera);
		cameraRequest.start(intent);
	}

	public void startGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		galleryRequest.start(intent);
	}

	/**
	 * The caller builds the AlbumActivity intent; only the album listener handles its result.
	 */
	public void startAlbum(Intent intent) {
		albumRequest.start(intent);
	}

	public void setCameraListener(ActivityRequestSuccessListener listener) {
		cameraRequest.setSuccessListener(listener);
	}

	public void setGalleryListener(ActivityRequestSuccessListener listener) {
		galleryRequest.setSuccessListener(listener);
	}

	public void setAlbumListener(ActivityRequestSuccessListener listener) {
		albumRequest.setSuccessListener(listener);
	}
}
