/*
 * Gives every screen a shared activity base that forwards each lifecycle callback to a
 * PresenterController holding the presenters added through attachPresenter. While the activity is
 * resumed it listens for auth token changes from UserManager and opens the auth screen when one
 * arrives. Each resume also starts an A/B config fetch and logs a message when there is no
 * network. The toolbar is set up lazily the first time getToolbar is called, and the app bar
 * helpers expect one Toolbar plus at most one extra view.
 */
package ru.mibevia.reviews.core.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.ArchyActivity;
import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.controller.back.BackButtonControllerProvider;
import com.norlavia.android.archy.toast.ActivityToaster;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.commons.ui.BasePresenter;
import com.norlavia.android.commons.ui.PresenterController;
import com.norlavia.android.feedback.R;
import com.google.android.material.appbar.AppBarLayout;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.utils.CrashUtils;

@SuppressLint("Registered")
public class DromBaseActivity extends ArchyActivity implements BackButtonControllerProvider, UserManager.AuthTokenListener {

    /**
     * One controller per activity; each lifecycle method runs the framework callback first and
     * then the presenters.
     */
    private final PresenterController presenterController = new PresenterController();

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterController.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterController.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterController.onResume();
        App.getDependency(FirebaseABTestManager.class).fetch();
        if (!isNetworkConnected()) {
            CrashUtils.logMessage("No network connection");
        }
        // The listener is added in onResume and removed in onPause, so token changes are handled
        // only while this activity is in the foreground.
        App.getDependency(UserManager.class).addAuthTokenListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterController.onPause();
        App.getDependency(UserManager.class).removeAuthTokenListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenterController.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterController.onDestroy();
    }

    /**
     * Finds the toolbar by its id, sets it as the support action bar and finds the app bar layout.
     */
    public Toolbar setupToolbar() {
        // The toolbar id comes from the imported library R class, while the app bar id below comes
        // from the app's own R class.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The support action bar can be null, so the up and home flags are set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        appBarLayout = findViewById(ru.mibevia.reviews.R.id.appbar_layout);
        return toolbar;
    }

    public Toolbar getToolbar() {
        // Sets up the toolbar on first use, so setToolbarLogo works even if setupToolbar was never
        // called.
        return toolbar == null ? setupToolbar() : toolbar;
    }

    /**
     * clear views in AppBarLayout except toolbar
     */
    public void clearAppBarExtras() {
        if (appBarLayout != null) {
            // Walks the children backwards so removeViewAt does not shift the children still to be
            // visited. For example, with [Toolbar, Tabs, Search], index 2 and then index 1 are
            // removed and index 0 stays.
            for (int i = appBarLayout.getChildCount() - 1; i >= 0; i--) {
                final View child = appBarLayout.getChildAt(i);
                if (!(child instanceof Toolbar)) {
                    appBarLayout.removeViewAt(i);
                }
            }
        }
    }

    public void addViewToToolbarContainer(View v) {
        if (appBarLayout != null) {
            // More than one child means an extra view sits beside the toolbar; it is cleared so
            // that after the add at most one extra view remains.
            if (appBarLayout.getChildCount() > 1) {
                clearAppBarExtras();
            }
            appBarLayout.addView(v);
        }
    }

    /**
     * Sets toolbar subtitle.
     */
    public void setActionBarSubtitle(CharSequence subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and routes it through the CharSequence overload, so both overloads
        // set the support action bar title and do nothing without one.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Sets toolbar logo (but not icon!).
     */
    public void setToolbarLogo(Drawable icon) {
        getToolbar().setLogo(icon);
    }

    protected boolean isNetworkConnected() {
        final ConnectivityManager cm =
                (ConnectivityManager) getActivityContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false when the service or the active network is missing; a network that is still
        // connecting counts as connected.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public Toaster getToaster() {
        // Creates a new toaster on each call.
        return new ActivityToaster(this);
    }

    @Override
    public BackButtonController getBackButtonController() {
        return super.getBackButtonController();
    }

    @Override
    public void onTokenChanged() {
        // Called by UserManager while this activity is registered; opens the auth screen with
        // true, whereas the drawer's login button passes false.
        startActivity(AuthActivity.createIntent(this, true));
    }

    /**
     * Returns whatever the controller's addPresenter returns, so callers can attach a presenter
     * and keep a typed reference in one step.
     */
    public <T extends BasePresenter> T attachPresenter(T presenter) {
        return presenterController.addPresenter(presenter);
    }

    protected Context getActivityContext() {
        return DromBaseActivity.this;
    }
}
