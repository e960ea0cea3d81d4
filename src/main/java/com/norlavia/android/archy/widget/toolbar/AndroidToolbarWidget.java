/*
 * Installs a Toolbar as the activity's support action bar and exposes chainable setters that
 * forward title, home-as-up and navigation icon settings to that ActionBar.
 */
package com.norlavia.android.archy.widget.toolbar;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AndroidToolbarWidget implements ToolbarWidget {

    protected final AppCompatActivity activity;
    protected final Toolbar toolbar;
    protected final ActionBar actionBar;

    public AndroidToolbarWidget(Toolbar toolbar, AppCompatActivity activity) {
        this.toolbar = toolbar;
        this.activity = activity;

        // setSupportActionBar must come first so that the ActionBar fetched next wraps this
        // toolbar.
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();
    }

    public ToolbarWidget setTitle(CharSequence title) {
        actionBar.setTitle(title);
        return this;
    }

    public ToolbarWidget setTitleRes(int titleRes) {
        actionBar.setTitle(titleRes);
        return this;
    }

    /**
     * Turns the up arrow display and the home button on or off together; each setter returns this
     * for chaining.
     */
    public ToolbarWidget setHomeEnabled(boolean enable) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        activity.getSupportActionBar().setHomeButtonEnabled(enable);
        return this;
    }

    @Override
    public ToolbarWidget setNavigationIcon(@DrawableRes int icRes) {
        activity.getSupportActionBar().setHomeAsUpIndicator(icRes);
        return this;
    }
}
