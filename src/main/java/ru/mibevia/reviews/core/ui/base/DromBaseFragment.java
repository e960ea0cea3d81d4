/*
 * Gives fragments the same presenter lifecycle forwarding as the activity base, and also forwards
 * state saving and low-memory events. Each resume also reports the fragment to CrashUtils.
 * getBaseActivity casts the host, so it throws if the fragment is not attached or if its host is
 * not a DromBaseActivity.
 */
package ru.mibevia.reviews.core.ui.base;

import android.os.Bundle;

import com.norlavia.android.archy.ArchyFragment;
import com.norlavia.android.commons.ui.BasePresenter;
import com.norlavia.android.commons.ui.PresenterController;

import ru.mibevia.reviews.core.utils.CrashUtils;

public abstract class DromBaseFragment extends ArchyFragment {
    /**
     * Protected and not final, so subclasses share this controller with attachPresenter.
     */
    protected PresenterController presenterController = new PresenterController();

    protected DromBaseActivity getBaseActivity() {
        return (DromBaseActivity) requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterController.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterController.onResume();
        // Logs the fragment on each resume, after its presenters have been resumed.
        CrashUtils.logFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterController.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterController.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenterController.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterController.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
