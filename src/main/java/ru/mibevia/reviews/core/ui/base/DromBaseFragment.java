package ru.mibevia.reviews.core.ui.base;

import android.os.Bundle;

import com.norlavia.android.archy.ArchyFragment;
import com.norlavia.android.commons.ui.BasePresenter;
import com.norlavia.android.commons.ui.PresenterController;

import ru.mibevia.reviews.core.utils.CrashUtils;

/**
 * Fragment base that forwards each overridden callback to its presenters, always after the super
 * call.
 */
public abstract class DromBaseFragment extends ArchyFragment {
    protected PresenterController presenterController = new PresenterController();

    protected DromBaseActivity getBaseActivity() {
        return (DromBaseActivity) super.t();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        presenterController.onCreate(savedInstanceState);
    }

    @Override
    public void J() {
        super.J();
        presenterController.onResume();
        // Logs the screen on every resume, so one fragment instance can be logged many times.
        CrashUtils.logScreen(this);
    }

    @Override
    public void h() {
        super.h();
        presenterController.onStart();
    }

    @Override
    public void K() {
        super.K();
        presenterController.onPause();
    }

    @Override
    public void i() {
        super.i();
        presenterController.onStop();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Presenters write their state into the same bundle the fragment saves.
        presenterController.onSaveInstanceState(outState);
    }

    @Override
    public void L() {
        super.L();
        presenterController.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        presenterController.onLowMemory();
    }

    public <T extends BasePresenter> T attachPresenter(T presenter) {
        return presenterController.addPresenter(presenter);
    }
}
