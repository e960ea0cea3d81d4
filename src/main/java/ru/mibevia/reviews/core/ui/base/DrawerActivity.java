/*
 * Hosts a screen's layout inside a navigation drawer shell and drives navigation between the app's
 * main sections. onCreate inflates the drawer layout with the base setContentView, sets up the
 * drawer, menu and profile views, and stores the content container. The overridden setContentView
 * methods then put a subclass's layout into that container, so subclasses must call super.onCreate
 * before setting their own content. Main-section clicks go through selectMenuItem, which restyles
 * the items, sets the toolbar title and logo and starts MainActivity for that section;
 * external-app clicks go through openExternalApp. The profile block follows UserManager via
 * bindUserInfo and resetUserState, and the subscriptions item shows BadgeManager's unread state
 * from onPostCreate until onDestroy.
 */
package ru.mibevia.reviews.core.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.commons.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.callback.AuthListener;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.model.UserInfo;
import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.auth.ui.ExitConfirmedFragment;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.repository.BadgeManager;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.core.ui.widget.DrawerWidget;
import ru.mibevia.reviews.core.utils.DebugHelper;
import ru.mibevia.reviews.databinding.DrawerBinding;
import ru.mibevia.reviews.favorite.ui.FavoritesFragment;
import ru.mibevia.reviews.my_reviews.ui.MyReviewsFragment;
import ru.mibevia.reviews.settings.ui.SettingsFragment;
import ru.mibevia.reviews.subscriptions.screens.list.ui.SubscriptionsFragment;

@SuppressLint("Registered")
public class DrawerActivity extends DromBaseActivity implements AuthListener, BadgeManager.BadgeObserver {
    /**
     * Sections that selectMenuItem highlights; each id must resolve to a TextView, because
     * onCreate assigns it to a TextView variable and stores it in menuItemViews.
     */
    private static final int[] mainMenuIds = new int[]{
            R.id.section_reviews, R.id.section_profile, R.id.section_create_review, R.id.section_my_reviews, R.id.section_subscriptions};

    /**
     * These views only get a click listener routed to openExternalApp; they are never highlighted
     * or tracked as the selected section.
     */
    private static final int[] externalAppIds = new int[]{
            R.id.section_drom_calc, R.id.section_drom_exam, R.id.section_drom_ads, R.id.section_drom_pdd, R.id.section_drom_bug};

    private DrawerLayout drawerLayout;
    private DrawerBinding binding;
    private FrameLayout contentContainer;
    private View drawerContent;

    protected DrawerWidget drawerWidget;

    /**
     * Filled once in onCreate from mainMenuIds. selectMenuItem walks every entry, so an id outside
     * mainMenuIds leaves all items deselected and the title and logo unchanged.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, TextView> menuItemViews = new HashMap<>();

    /**
     * Resolved when the field is initialised during construction, before onCreate runs.
     */
    private final Analytics analytics = App.getDependency(Analytics.class);
    private final UserManager userManager = App.getDependency(UserManager.class);
    private final BadgeManager badgeManager = App.getDependency(BadgeManager.class);

    /**
     * The home section: onBackPressed leaves the activity only when this still holds
     * section_reviews.
     */
    private int selectedItemId = R.id.section_reviews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the base implementation explicitly, because this class overrides setContentView to
        // inflate into contentContainer, which is still null at this point.
        super.setContentView(R.layout.activity_drawer);

        // This view is the sliding drawer panel itself; closeDrawer and isDrawerOpen both target
        // it.
        drawerContent = findViewById(R.id.drawer_header);
        contentContainer = findViewById(com.google.android.material.R.id.container);

        final int screenWidth = getWindowConfig().getScreenSize().x;
        final int paddingTotal = (int) getResources().getDimension(R.dimen.drawer_width_padding);
        final int drawerWidthMax = (int) getResources().getDimension(R.dimen.drawer_width_max);

        final ViewGroup.LayoutParams drawerLp = drawerContent.getLayoutParams();
        // The drawer is the screen width minus the padding, capped at the maximum. For example,
        // with a 1080 px screen, 168 px padding and a 960 px cap, min(912, 960) gives 912 px.
        drawerLp.width = Math.min(screenWidth - paddingTotal, drawerWidthMax);
        drawerContent.setLayoutParams(drawerLp);

        drawerLayout = findViewById(R.id.root_drawer_layout);
        drawerWidget = new DrawerWidget(drawerLayout);
        drawerWidget.setStatusBarColor(R.color.colorPrimaryDark);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                DrawerActivity.this.onDrawerSlide();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the soft keyboard each time the drawer finishes opening, so it does not
                // cover the menu.
                final AndroidKeyboardWidget keyboardWidget = new AndroidKeyboardWidget(DrawerActivity.this);
                keyboardWidget.hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                DrawerActivity.this.onDrawerClosed();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // paddings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the top padding adds the status bar height to the header padding,
            // so the first menu item starts below the status bar area.
            final LinearLayout menuContainer = findViewById(R.id.menu_container);
            menuContainer.setPadding(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.drawer_header_padding_top) + getWindowConfig().getStatusBarHeight(),
                    0,
                    getResources().getDimensionPixelSize(R.dimen.spacing_normal)
            );
        }

        // set click listeners
        final View.OnClickListener menuClickListener = DrawerActivity.this::onMenuItemClicked;
        // Both listeners are created once and shared by every item in their group; the clicked
        // view's id picks the action.
        final View.OnClickListener externalClickListener = DrawerActivity.this::onExternalAppClicked;

        for (int viewId : mainMenuIds) {
            final TextView menuItemView = findViewById(viewId);
            menuItemView.setOnClickListener(menuClickListener);
            menuItemViews.put(viewId, menuItemView);
        }

        for (int viewId : externalAppIds) {
            final View menuItemView = findViewById(viewId);
            menuItemView.setOnClickListener(externalClickListener);
        }

        // Binds the existing profile view rather than inflating a new one. Logout and info stay
        // hidden until bindUserInfo finds a user.
        binding = DataBindingUtil.bind(findViewById(R.id.profile_layout));

        binding.drawerLogin.setOnClickListener(this::onLoginClicked);
        binding.drawerLogout.setVisibility(View.GONE);
        binding.drawerLogout.setOnClickListener(this::onLogoutClicked);
        binding.info.setVisibility(View.GONE);

        // The header logo is picked once per onCreate from the A/B flag.
        final boolean newYear = App.getDependency(FirebaseABTestManager.class).isNewYear();
        final ImageView logoImage = findViewById(R.id.logo_image);
        logoImage.setImageResource(newYear ? R.drawable.logo_header_ny : R.drawable.logo_header);
    }

    private void onMenuItemClicked(View view) {
        selectMenuItem(view.getId());
    }

    private void onExternalAppClicked(View view) {
        openExternalApp(view.getId());
    }

    private void onLoginClicked(View view) {
        analytics.trackEvent(R.string.a_events_category_reviews, R.string.a_events_open_login_form);
        // Request code 1 makes onActivityResult refresh the profile block when the login screen
        // returns RESULT_OK.
        startActivityForResult(AuthActivity.createIntent(this, false), 1);
    }

    /**
     * The logout button does not clear anything itself; it only opens the confirmation dialog
     * through onAuthChanged.
     */
    private void onLogoutClicked(View view) {
        onAuthChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registers for badge changes, then asks the manager to notify this observer at once.
        badgeManager.addObserver(this);
        badgeManager.notifyObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer added in onPostCreate, so the manager stops calling
        // onBadgeChanged on a destroyed activity.
        badgeManager.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press order: first close an open drawer, then return from another section to
        // reviews, and only from reviews fall through to the default back action.
        if (isDrawerOpen()){
            closeDrawer();
        } else {
            if (getSelectedItemId() == R.id.section_reviews) {
                super.onBackPressed();
            } else {
                selectMenuItem(R.id.section_reviews);
            }
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates into the content container instead of replacing the activity content, so the
        // drawer stays wrapped around the subclass layout.
        getLayoutInflater().inflate(layoutResId, getContentContainer());
    }

    @Override
    public void setContentView(View view) {
        getContentContainer().addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results act: code 1 re-reads the user, and code 2 switches to the My
        // reviews section.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    bindUserInfo();
                    break;
                case 2:
                    selectMenuItem(R.id.section_my_reviews);
                    break;
            }
        }
    }

    /**
     * Records the id, closes the drawer, restyles every tracked item and then starts MainActivity
     * for the id. For example, for section_profile it sends the profile analytics event and gives
     * that item the gray background and the selected state. The title becomes the profile string
     * and the logo becomes null, because getIconFor returns one only for reviews.
     */
    public void selectMenuItem(int menuItemId) {
        if (R.id.section_profile == menuItemId) {
            analytics.trackEvent(R.string.a_events_category_profile, R.string.a_events_open_profile);
        }

        selectedItemId = menuItemId;
        closeDrawer();

        for (Map.Entry<Integer, TextView> entry : menuItemViews.entrySet()) {
            entry.getValue().setBackgroundResource(
                    entry.getKey() == menuItemId
                            ? com.norlavia.android.archy.dromui.R.color.gray_light
                            : com.norlavia.android.feedback.R.drawable.selector_default
            );

            if (entry.getKey() == menuItemId) {
                entry.getValue().setSelected(true);
                setTitle(getTitleFor(menuItemId));
                setToolbarLogo(getIconFor(menuItemId));
            } else {
                entry.getValue().setSelected(false);
            }
        }

        // Runs for any id, including ones that are not in menuItemViews.
        openMainScreen(menuItemId);
    }

    /**
     * Each known section either opens the installed package through its launch intent or falls
     * back to a store intent for the same package. Ids outside the switch only close the drawer.
     */
    private void openExternalApp(int menuItemId) {
        closeDrawer();

        switch (menuItemId) {
            case R.id.section_drom_bug:
                DebugHelper.openDebugScreen(this);
                break;
            case R.id.section_drom_exam:
                if (AndroidUtils.isAppInstalled("ru.mibevia.baza.android.app")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("ru.mibevia.baza.android.app"));
                } else {
                    startActivity(AndroidUtils.getMarketIntent("ru.mibevia.baza.android.app", "drom_reviews"));
                }
                break;
            case R.id.section_drom_pdd:
                if (AndroidUtils.isAppInstalled("ru.mibevia.pdd.android.app")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("ru.mibevia.pdd.android.app"));
                } else {
                    startActivity(AndroidUtils.getMarketIntent("ru.mibevia.pdd.android.app", "drom_reviews"));
                }
                break;
            case R.id.section_drom_ads:
                if (AndroidUtils.isAppInstalled("ru.mibevia.myauto")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("ru.mibevia.myauto"));
                } else {
                    startActivity(AndroidUtils.getMarketIntent("ru.mibevia.myauto", "drom_reviews"));
                }
                break;
            case R.id.section_drom_calc:
                if (AndroidUtils.isAppInstalled("ru.norlavia.dromfilter")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("ru.norlavia.dromfilter"));
                } else {
                    startActivity(AndroidUtils.getMarketIntent("ru.norlavia.dromfilter", "drom_reviews"));
                }
                break;
        }
    }

    public void openMainScreen(int menuItemId) {
        Intent intent = MainActivity.createIntent(this, menuItemId);
        // With CLEAR_TOP, activities above an existing MainActivity in the task are closed instead
        // of a new one being stacked on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Reviews gets an empty title because its toolbar logo from getIconFor stands in for it. Ids
     * not listed, such as the external-app ids, fall back to the reviews string.
     */
    public String getTitleFor(int menuItemId) {
        String title;

        switch (menuItemId) {
            case R.id.section_reviews:
                title = "";
                break;
            case R.id.section_profile:
                title = getString(R.string.menu_item_profile);
                break;
            case R.id.section_create_review:
                title = getString(R.string.menu_item_create_review);
                break;
            case R.id.section_my_reviews:
                title = getString(R.string.menu_item_my_reviews);
                break;
            case R.id.section_subscriptions:
                title = getString(R.string.menu_item_subscriptions);
                break;
            default:
                title = getString(R.string.reviews_string);
        }

        return title;
    }

    /**
     * Only reviews has a logo; a null return clears the toolbar logo when it is passed to
     * setToolbarLogo.
     */
    public Drawable getIconFor(int menuItemId) {
        Drawable icon = null;

        switch (menuItemId) {
            case R.id.section_reviews:
                icon = ContextCompat.getDrawable(this, R.drawable.rev_logo);
                break;
        }

        return icon;
    }

    /**
     * Always restores the logged-out layout of the profile block and clears the unread badge.
     * Clearing user data and updating the fragment happen only while a user is logged in.
     */
    public void resetUserState() {
        binding.drawerLogin.setVisibility(View.VISIBLE);
        binding.drawerLogout.setVisibility(View.GONE);
        binding.info.setVisibility(View.GONE);

        if (userManager.isLoggedIn()) {
            userManager.clearUserData();

            final FragmentManager fm = getSupportFragmentManager();
            // Only these four fragment types react to logout; any other fragment in the container
            // is left as it is.
            Fragment f = fm.findFragmentById(R.id.fragment_container);
            if (f instanceof SettingsFragment) {
                ((SettingsFragment) f).showLoggedOut();
            } else if (f instanceof FavoritesFragment) {
                ((FavoritesFragment) f).showEmptyState();
            } else if (f instanceof SubscriptionsFragment) {
                ((SubscriptionsFragment) f).resetAndUpdate();
            } else if (f instanceof MyReviewsFragment) {
                ((MyReviewsFragment) f).onUserLoggedOut();
                // After the fragment is told, the section is selected again, which also restarts
                // MainActivity on My reviews.
                selectMenuItem(R.id.section_my_reviews);
            }
        }

        // Clears the unread flag and notifies every observer, this activity included, so the red
        // dot is removed.
        badgeManager.setUnread(false);
        badgeManager.notifyObservers();
    }

    @Override
    public void onAuthChanged() {
        final FragmentManager fm = getSupportFragmentManager();

        // Both the logout button and the auth callback end here, showing the confirmation dialog
        // instead of acting directly.
        AndroidUtils.showDialog(fm, new ExitConfirmedFragment());
    }

    @Override
    public void onBadgeChanged(boolean isUnreadSubscriptions) {
        // The left drawable is always the mail icon; the right slot holds the red dot or 0, which
        // leaves it empty.
        binding.sectionSubscriptions.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_black_24dp, 0, isUnreadSubscriptions ? R.drawable.drawable_circle_red : 0, 0);
    }

    /**
     * Does nothing when there is no user, so the logged-out layout stays as it is. The label
     * prefers the email, then the first phone with a plus, then a login that differs from the id,
     * then "id:" plus the id. For example, with an empty email, no phones and login "123" equal to
     * userId "123", the label is "id:123" and the separate id line is hidden because it would
     * repeat it.
     */
    private void bindUserInfo() {
        final UserInfo userInfo = userManager.getUserInfo();
        if (userInfo != null) {
            final String info = "id: " + userInfo.userId;

            final String login;

            if (!TextUtils.isEmpty(userInfo.email)) {
                login = userInfo.email;
            } else if (userInfo.phones.length != 0 && userInfo.phones[0] != null) {
                login = StringUtils.formatPhoneWithPlus(userInfo.phones[0]).toString();
            } else if (!TextUtils.isEmpty(userInfo.login) && !userInfo.login.equals(userInfo.userId)) {
                login = userInfo.login;
            } else {
                login = "id:" + userInfo.userId;
                binding.userId.setVisibility(View.GONE);
            }

            binding.login.setText(login);
            binding.userId.setText(info);

            binding.drawerLogin.setVisibility(View.GONE);
            binding.drawerLogout.setVisibility(View.VISIBLE);
            binding.info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the same field as getCurrentItemId.
     */
    public int getSelectedItemId() {
        return this.selectedItemId;
    }

    protected DrawerLayout getDrawerLayout() {
        return this.drawerLayout;
    }

    protected FrameLayout getContentContainer() {
        return this.contentContainer;
    }

    protected void closeDrawer() {
        drawerLayout.closeDrawer(drawerContent);
    }

    protected boolean isDrawerOpen(){
        return drawerLayout.isDrawerOpen(drawerContent);
    }

    public int getCurrentItemId() {
        return this.selectedItemId;
    }

    /**
     * Empty hooks for subclasses; onDrawerSlide fires on every slide event and onDrawerClosed once
     * the drawer has fully closed.
     */
    protected void onDrawerClosed() {}

    protected void onDrawerSlide() {}
}
