/*
 * Lets the user pick one firm or one region. The is-firm extra chooses the widget, and
 * SingleParentSelectPresenter drives it and also receives the search menu item. For regions, a
 * region id and city id saved in the "prefs" SharedPreferences go to the region widget, but only
 * after both are checked against the DictionaryBulls data, with stale keys removed. The widget
 * starts child selection through a callback into launchChildSelect, and the result comes back to
 * the widget in onActivityResult.
 */
package ru.mibevia.reviews.core.dictionary.single;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.single.DefaultFirmSingleParentSelectWidget;
import com.norlavia.android.dictionary.bulls.ui.single.DefaultRegionSingleParentSelectWidget;
import com.norlavia.android.dictionary.bulls.ui.single.SingleParentSelectPresenter;
import com.norlavia.android.dictionary.bulls.ui.single.SingleParentSelectWidget;
import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.ui.base.DrawerActivity;

public class SingleParentSelectActivity extends DrawerActivity {

    private boolean isFirm;
    private boolean isHomeSelect;

    private Integer regionId;
    private Integer cityId;
    private SharedPreferences prefs;

    private SingleParentSelectWidget widget;
    private SingleParentSelectPresenter presenter;

    /**
     * Handed to either widget so that it can start child selection through launchChildSelect.
     */
    private final SingleParentSelectWidget.DefaultWidget.LaunchChildSelectCallback launchChildSelectCallback =
            (isField, selectedId) -> SingleParentSelectActivity.this.launchChildSelect(isField, selectedId);

    /**
     * Both factory methods build the same intent, carrying the firm flag and the parent-only flag.
     */
    public static Intent createIntent(Context context, boolean isFirm, boolean selectParentOnly) {
        Intent intent = new Intent(context, SingleParentSelectActivity.class);
        intent.putExtra("extra_is_firm", isFirm)
                .putExtra("extra_select_only_parent", selectParentOnly);
        return intent;
    }

    public static Intent createSelectIntent(Context context, boolean isFirm, boolean selectParentOnly) {
        return new Intent(context, SingleParentSelectActivity.class)
                .putExtra("extra_is_firm", isFirm)
                .putExtra("extra_select_only_parent", selectParentOnly);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before bindUserInfo and getSavedCityId, which both read it.
        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        isHomeSelect = getIntent().getBooleanExtra("extra_is_home_select", false);
        // In home-select mode no saved location is loaded, so regionId and cityId stay null for
        // the region widget.
        if (!isHomeSelect) {
            // regionId is resolved first. getSavedCityId resolves the region again itself and may
            // clear stale keys along the way.
            regionId = bindUserInfo();
            cityId = getSavedCityId();
        }

        // A missing firm flag defaults to true (firm widget), and a missing parent-only flag
        // defaults to false.
        isFirm = getIntent().getBooleanExtra("extra_is_firm", true);
        boolean selectParentOnly = getIntent().getBooleanExtra("extra_select_only_parent", false);

        setContentView(2131492898);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        SingleAnalyticsCallback analyticsCallback = new SingleAnalyticsCallback(isFirm);

        // The firm widget takes no saved location. The region widget gets the checked ids, either
        // of which may be null.
        if (isFirm) {
            widget = new DefaultFirmSingleParentSelectWidget(this, toolbar, selectParentOnly, launchChildSelectCallback, analyticsCallback);
        } else {
            widget = new DefaultRegionSingleParentSelectWidget(this, toolbar, selectParentOnly,
                    regionId, cityId, launchChildSelectCallback, analyticsCallback);
        }

        presenter = new SingleParentSelectPresenter(widget, getRootStateRegistry(), getLifecycle());
        FrameLayout container = (FrameLayout) findViewById(R.id.content_frame);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        container.addView(widget.getView(), params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(2131558406, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        presenter.attachSearchMenu(item);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isHomeSelect) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        widget.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the saved region id only when one is stored (-1 means absent) and the regions
     * dictionary still has it. A stale id clears both keys: for example, a saved region 77 missing
     * from the dictionary removes user_region_id and user_city_id and returns null.
     */
    public Integer bindUserInfo() {
        int checkedId = prefs.getInt("user_region_id", -1);
        if (checkedId != -1) {
            DictionaryBulls dictionary = DictionaryManager.getData(DictionaryBulls.class);
            Parent region = dictionary.regions.get(checkedId);
            if (region != null) {
                return checkedId;
            } else {
                clearSavedLocation();
                return null;
            }
        }
        return null;
    }

    /**
     * Checks the saved city against the saved region. With no valid region, only user_city_id is
     * removed here, though bindUserInfo may already have removed both keys. A city missing from
     * the region's children removes just user_city_id and keeps the region.
     */
    public Integer getSavedCityId() {
        int checkedId = prefs.getInt("user_city_id", -1);
        if (checkedId != -1) {
            Integer savedRegionId = bindUserInfo();
            if (savedRegionId == null) {
                prefs.edit()
                        .remove("user_city_id")
                        .apply();
                return null;
            }

            DictionaryBulls dictionary = DictionaryManager.getData(DictionaryBulls.class);
            Parent parent = dictionary.regions.get(savedRegionId);
            if (parent != null) {
                Child region = parent.children.get(checkedId);
                if (region != null) {
                    return checkedId;
                } else {
                    prefs.edit()
                            .remove("user_city_id")
                            .apply();
                    return null;
                }
            } else {
                clearSavedLocation();
                return null;
            }
        }
        return null;
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk asynchronously.
     */
    public void clearSavedLocation() {
        prefs.edit()
                .remove("user_region_id")
                .remove("user_city_id")
                .apply();
    }

    private void launchChildSelect(boolean isField, int selectedId) {
        Intent intent = SingleChildSelectActivity.createIntent(SingleParentSelectActivity.this,
                isField,
                selectedId);
        // The result arrives in onActivityResult, which passes it to the widget.
        startActivityForResult(intent, 0);
    }
}
