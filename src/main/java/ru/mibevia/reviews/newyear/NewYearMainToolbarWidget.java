/*
 * Main-screen toolbar that also recolours the status bar through the drawer widget. Clearing the
 * title switches to the red colour. Setting a title switches to the status-bar colour and, when an
 * action bar exists, installs this toolbar again as the support action bar, shows it and has
 * MainActivity rebind user info before the base title is applied.
 */
package ru.mibevia.reviews.newyear;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.core.ui.widget.DrawerWidget;
import ru.mibevia.reviews.core.ui.widget.MainToolbarWidget;

public class NewYearMainToolbarWidget extends MainToolbarWidget {

    private final DrawerWidget drawerWidget;

    public NewYearMainToolbarWidget(Toolbar toolbar, final AppCompatActivity activity, DrawerWidget drawerWidget) {
        super(toolbar, activity);
        this.drawerWidget = drawerWidget;
    }

    @Override
    public void clearTitle() {
        super.clearTitle();
        drawerWidget.setStatusBarColor(R.color.new_year_red);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Installing the toolbar again restores it when another toolbar was set as the support
        // action bar. The cast below throws ClassCastException for any activity that is not a
        // MainActivity.
        drawerWidget.setStatusBarColor(R.color.new_year_status_bar);
        if (activity.getSupportActionBar() != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().show();
            ((MainActivity) activity).bindUserInfo();
        }
        super.setToolbarTitle(title);
    }

}
