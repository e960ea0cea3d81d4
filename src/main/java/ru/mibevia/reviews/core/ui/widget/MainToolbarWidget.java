/*
 * Toolbar widget for main screens that turns on the home button when it is built and lets callers
 * set or blank the title directly on the toolbar.
 */
package ru.mibevia.reviews.core.ui.widget;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;

public class MainToolbarWidget extends AndroidToolbarWidget {

    public MainToolbarWidget(Toolbar toolbar, AppCompatActivity activity) {
        super(toolbar, activity);
        setHomeEnabled(true);
    }

    public void clearTitle() {
        toolbar.setTitle("");
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }
}
