/*
 * Swaps in a replacement toolbar on MainActivity, doing all its work in the constructor. It
 * inflates the stub found in the given view, hides the current action bar, and installs the
 * inflated toolbar as the support action bar with an empty title and an enabled home/up button. It
 * then has MainActivity rebind user info. For any other activity, or when the stub is missing or
 * already inflated, nothing changes.
 */
package ru.mibevia.reviews.newyear;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.ui.MainActivity;

public class NeyYearSearchToolbarWidget {

    public NeyYearSearchToolbarWidget(AppCompatActivity activity, View view) {
        if (activity instanceof MainActivity) {
            final Toolbar toolbar;
            final ViewStub toolbarContainer = view.findViewById(com.norlavia.android.feedback.R.id.new_year_toolbar_replace_stub);

            // A ViewStub loses its parent once inflated, so a null parent means it was inflated
            // before and cannot be inflated again. In that case toolbar stays null and the setup
            // below is skipped.
            if (toolbarContainer != null && toolbarContainer.getParent() != null) {
                toolbar = toolbarContainer.inflate().findViewById(R.id.toolbar);
            } else {
                toolbar = null;
            }

            if (toolbar != null && activity.getSupportActionBar() != null) {
                // The old bar must be hidden first, because after setSupportActionBar the getter
                // returns the new toolbar's bar instead.
                activity.getSupportActionBar().hide();

                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setTitle("");

                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeButtonEnabled(true);
                ((MainActivity) activity).bindUserInfo();
            }
        }
    }

}
