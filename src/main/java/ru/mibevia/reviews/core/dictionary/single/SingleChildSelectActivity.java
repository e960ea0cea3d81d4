/*
 * Shows a single-choice list of children under one parent. It reads the field flag and parent id
 * from its intent, builds the default SingleChildSelectWidget and a SingleChildSelectPresenter for
 * them, and places the widget's view in the content frame. SingleParentSelectActivity starts it
 * with request code 0 and hands the returned result to its own widget.
 */
package ru.mibevia.reviews.core.dictionary.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.dictionary.bulls.ui.single.SingleChildSelectPresenter;
import com.norlavia.android.dictionary.bulls.ui.single.SingleChildSelectWidget;
import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.ui.base.DrawerActivity;

public class SingleChildSelectActivity extends DrawerActivity {
    private SingleChildSelectWidget widget;
    private SingleChildSelectPresenter presenter;
    private boolean isHomeSelect;

    public static Intent createIntent(Context context, boolean isField, int selectedId) {
        Intent intent = new Intent(context, SingleChildSelectActivity.class);
        intent.putExtra("extra_is_field", isField);
        intent.putExtra("extra_parent_id", selectedId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras default to true for the field flag, -1 for the parent id and false for
        // the home-select flag.
        boolean isField = getIntent().getBooleanExtra("extra_is_field", true);
        int selectedId = getIntent().getIntExtra("extra_parent_id", -1);
        isHomeSelect = getIntent().getBooleanExtra("extra_is_home_select", false);

        setContentView(2131492898);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        widget = new SingleChildSelectWidget.DefaultWidget(this,
                new SingleAnalyticsCallback(isField));
        presenter = new SingleChildSelectPresenter(widget,
            selectedId, isField);

        FrameLayout container = (FrameLayout) findViewById(R.id.content_frame);
        // The widget's view is added using the container's own layout parameters.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        container.addView(widget.getView(), params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isHomeSelect) {
        }
    }
}
