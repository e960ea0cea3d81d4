/*
 * Launches activities from a Fragment, so startForResult results are delivered to that fragment's
 * onActivityResult under the given request code.
 */
package com.norlavia.android.archy.router.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FragmentToActivityRequestRouter implements ActivityRequestRouter {

	private final Fragment fragment;

	public FragmentToActivityRequestRouter(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void start(Intent intent) {
		fragment.startActivity(intent);
	}

	@Override
	public void startForResult(int requestCode, Intent intent) {
		fragment.startActivityForResult(intent, requestCode);
	}

}
