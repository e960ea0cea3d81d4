/*
 * Passes activity lifecycle calls to a list of presenters, in the order they were added. It tracks
 * whether it is created, started and resumed, so that a presenter added late is first brought up
 * to the current state. onResume runs onResume2 on every presenter before any onPostResume.
 * onPause and onStop clear the resumed and started flags, while onDestroy clears nothing, so
 * created stays true.
 */
package com.norlavia.android.commons.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PresenterController {

    private Bundle savedState;

    private List<BasePresenter> presenters = new ArrayList<BasePresenter>();

    private boolean created = false;
    private boolean started = false;
    private boolean resumed = false;

    /**
     * For example, a presenter added after onCreate and onStart but before onResume gets onCreate
     * with the stored Bundle, then onStart, and is then appended so later calls reach it.
     */
    public <T extends BasePresenter> T addPresenter(T presenter) {
        if (created) {
            presenter.onCreate(savedState);
        }
        if (started) {
            presenter.onStart();
        }
        if (resumed) {
            presenter.onResume2();
            presenter.onPostResume();
        }

        presenters.add(presenter);

        return presenter;
    }

    public void onCreate(Bundle savedState) {
        for (BasePresenter presenter : presenters) {
            presenter.onCreate(savedState);
        }

        // The Bundle is stored after the loop, for presenters added later; those already in the
        // list got it as an argument.
        this.savedState = savedState;

        created = true;
    }

    public void onStart() {
        for (BasePresenter presenter : presenters) {
            presenter.onStart();
        }

        started = true;
    }

    public void onResume() {
        for (BasePresenter presenter : presenters) {
            presenter.onResume2();
        }
        for (BasePresenter presenter : presenters) {
            presenter.onPostResume();
        }

        resumed = true;
    }

    public void onPause() {
        for (BasePresenter presenter : presenters) {
            presenter.onPause2();
        }

        resumed = false;
    }

    public void onStop() {
        for (BasePresenter presenter : presenters) {
            presenter.onStop();
        }

        started = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : presenters) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        for (BasePresenter presenter : presenters) {
            presenter.onLowMemory();
        }
    }

    public void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
    }

}
