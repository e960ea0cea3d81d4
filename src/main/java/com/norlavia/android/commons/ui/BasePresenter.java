/*
 * Base for presenters driven by PresenterController. onCreate stores the saved state and builds a
 * BgInteractor over createBg(), which by default returns Bg.getInstance(), so interactor is null
 * until onCreate runs. Every other lifecycle hook does nothing.
 */
package com.norlavia.android.commons.ui;

import android.os.Bundle;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgInteractor;

@Deprecated
public class BasePresenter {

    public BgInteractor interactor;
    private Bundle savedState;

    public void onCreate(Bundle savedState) {
        this.savedState = savedState;
        interactor = new BgInteractor(createBg());
    }

    protected Bg createBg() {
        return Bg.getInstance();
    }

    public void onResume2() {}

    public void onPause2() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onLowMemory() {}

    public void onStart() {}

    public void onPostResume() {}

    public void onStop() {}

    public void onDestroy() {}

}
