/*
 * Shows the compose-review help screen: it inflates its layout through data binding, runs the
 * inherited toolbar setup and then wraps the inherited toolbar to swap its navigation icon for a
 * close icon.
 */
package ru.mibevia.reviews.review.compose.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ComposeReviewHelpActivityBinding;

public class ComposeReviewHelpActivity extends DromBaseActivity {

    /**
     * Builds an explicit intent with no extras, so the screen needs no arguments to start.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ComposeReviewHelpActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding
        ComposeReviewHelpActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.compose_review_help_activity);
        setContentView(binding.getRoot());

        setupToolbar();

        AndroidToolbarWidget toolbarWidget = new AndroidToolbarWidget(toolbar, this);
        toolbarWidget.setNavigationIcon(R.drawable.compose_help_ic_close);
    }

}
