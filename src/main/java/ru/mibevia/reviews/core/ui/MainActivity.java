/*
 * Hosts the drawer sections as fragments that are swapped into one container. The section comes
 * from an int extra, both at launch and whenever a new intent arrives. SECTIONS turns a drawer
 * item id into a fragment class. openMainScreen creates that fragment through the fragment factory
 * and replaces the container, unless that class is already showing. onCreate picks the toolbar
 * widget from an A/B flag before any section sets a title, because setTitle goes through that
 * widget.
 */
package ru.mibevia.reviews.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norlavia.android.ui.changelog.ChangelogManager;
import com.norlavia.android.versiontracker.VersionTracker;

import java.util.HashMap;
import java.util.Map;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.ui.widget.MainToolbarWidget;
import ru.mibevia.reviews.favorite.ui.FavoritesFragment;
import ru.mibevia.reviews.my_reviews.ui.MyReviewsFragment;
import ru.mibevia.reviews.newyear.NewYearMainToolbarWidget;
import ru.mibevia.reviews.reviews.ui.ReviewsFragment;
import ru.mibevia.reviews.settings.ui.SettingsFragment;
import ru.mibevia.reviews.subscriptions.screens.list.ui.SubscriptionsFragment;

/**
 * The launcher screen: the drawer with one section at a time in fragment_container. A drawer
 * section picked here is shown in place; other screens open it through createIntent. It also shows
 * the changelog of a new version and asks the version tracker for updates.
 */
public class MainActivity extends DrawerActivity {

    /**
     * Holds the drawer item id. getMenuItemId falls back to section_reviews when the extra is
     * absent.
     */
    private static final String EXTRA_MENU_ITEM_ID = "menu_item_id";

    /**
     * The drawer sections and the fragment each shows.
     */
    private static final Map<Integer, Class<? extends Fragment>> SECTIONS = new HashMap<>();

    static {
        // Filled once when the class loads. openMainScreen falls back to the section_reviews
        // entry, so that entry must stay in the map.
        SECTIONS.put(R.id.section_reviews, ReviewsFragment.class);
        SECTIONS.put(R.id.section_profile, FavoritesFragment.class);
        SECTIONS.put(R.id.section_create_review, SettingsFragment.class);
        SECTIONS.put(R.id.section_my_reviews, MyReviewsFragment.class);
        SECTIONS.put(R.id.section_subscriptions, SubscriptionsFragment.class);
    }

    /**
     * Must be assigned before setTitle runs, because setTitle uses it without a null check.
     */
    private MainToolbarWidget toolbarWidget;

    /**
     * The id is read back by getMenuItemId in onCreate and in onNewIntent. It should be a key of
     * SECTIONS.
     */
    public static Intent createIntent(Context context, int menuItemId) {
        return new Intent(context, MainActivity.class).putExtra(EXTRA_MENU_ITEM_ID, menuItemId);
    }

    /**
     * The intent that brings back the main screen on the given section.
     */
    public static Intent getMenuItemView(Activity activity, int menuItemId) {
        return createIntent(activity, menuItemId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The flag is read on every creation. The new-year variant also gets drawerWidget, and
        // both variants wrap the toolbar returned by setupToolbar.
        toolbarWidget = App.getDependency(FirebaseABTestManager.class).isNewYear()
                ? new NewYearMainToolbarWidget(setupToolbar(), this, drawerWidget)
                : new MainToolbarWidget(setupToolbar(), this);
        // After recreation the fragment manager restores the section on its own, so the intent's
        // section is applied only on a fresh start.
        if (savedInstanceState == null) {
            selectMenuItem(getMenuItemId(getIntent()));
        }
        // Built on every onCreate, including recreation, with the current version code. Whether
        // the changelog is actually shown is decided by ChangelogManager.
        new ChangelogManager.Builder(this, versionCode(), R.raw.changelog,
                getEnclosedStateRegistry("changelog"), getDialogRegistry()).build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just at launch, so coming back from another screen also
        // triggers a check.
        VersionTracker.getInstance().checkForUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, so later reads see this section rather than the one
        // from launch.
        setIntent(intent);
        // Unlike onCreate, there is no saved-state guard here: every new intent selects its
        // section.
        selectMenuItem(getMenuItemId(intent));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer from the start edge instead of navigating up. Every
        // other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            getDrawerLayout().openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the section's fragment here instead of starting another main screen; an id with no
     * section shows the reviews.
     */
    @Override
    public void openMainScreen(int menuItemId) {
        // Example: section_my_reviews gives MyReviewsFragment, while an id missing from SECTIONS,
        // such as 0, gives ReviewsFragment.
        Class<? extends Fragment> section = SECTIONS.get(menuItemId);
        if (section == null) {
            section = SECTIONS.get(R.id.section_reviews);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.fragment_container);
        // The classes are compared exactly. Picking the section that is already showing keeps that
        // fragment and its state instead of creating a new instance.
        if (current != null && current.getClass() == section) {
            return;
        }
        // Created by class name through the manager's factory, so the new fragment gets no
        // arguments.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), section.getName());
        // replace removes whatever the container holds. Nothing is added to the back stack, so
        // Back does not return to the previous section. The commit runs asynchronously.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * The section title goes through the toolbar widget; the reviews section's empty title clears it.
     */
    @Override
    public void setTitle(CharSequence title) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(title)) {
            toolbarWidget.clearTitle();
        } else {
            // Converted with toString because the widget takes a String, so any text styling is
            // lost.
            toolbarWidget.setToolbarTitle(title.toString());
        }
    }

    /**
     * Puts the current section's title on the action bar again, e.g. after a toolbar swap. It sets
     * the action bar directly, since the new-year toolbar widget calls this from setToolbarTitle.
     */
    public void bindUserInfo() {
        super.setTitle(getTitleFor(getSelectedItemId()));
    }

    /**
     * If looking up this app's own package fails, 0 is passed to the changelog as the version
     * code.
     */
    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static int getMenuItemId(Intent intent) {
        // A start without the extra, such as from the launcher, opens the reviews section.
        return intent.getIntExtra(EXTRA_MENU_ITEM_ID, R.id.section_reviews);
    }
}
