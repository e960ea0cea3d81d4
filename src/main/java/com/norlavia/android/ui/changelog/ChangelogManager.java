/*
 * Assembles the changelog feature from a Builder: version and log repositories built from the
 * context and logs resource id feed the interactor, a styled dialog factory feeds the widget, and
 * both go into a controller. show is the single entry point and delegates to that controller.
 */
package com.norlavia.android.ui.changelog;

import android.content.Context;

import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.ui.changelog.interactor.ChangelogInteractor;
import com.norlavia.android.ui.changelog.repository.PrefsVersionRepository;
import com.norlavia.android.ui.changelog.repository.RawLogsRepository;
import com.norlavia.android.ui.changelog.ui.ChangelogDialogWidget;
import com.norlavia.android.ui.changelog.ui.dialog.ChangeLogDialogFactory;

public class ChangelogManager {
    private final ChangelogController controller;

    private ChangelogManager(Builder builder) {
        // Creating the interactor already reads the saved version and, when none is saved, stores
        // versionCode, so merely building the manager has that side effect.
        ChangelogInteractor interactor = new ChangelogInteractor(
            new PrefsVersionRepository(builder.context),
            new RawLogsRepository(builder.context, builder.logsResId),
            builder.versionCode
        );

        ChangeLogDialogFactory factory = new ChangeLogDialogFactory(builder.context)
            .setBackgroundColor(builder.styleRes)
            .setHeaderImageRes(builder.headerImageRes);

        ChangelogDialogWidget widget = new ChangelogDialogWidget(
            builder.stateRegistry,
            builder.dialogRegistry,
            factory
        );
        controller = new ChangelogController(widget, interactor);
        // Forced must be set before show is called, since shouldShow reads it; a forced interactor
        // may show logs even without a detected update.
        controller.setForced(builder.forced);
    }

    public void show() {
        controller.showChangelog();
    }

    /**
     * Required values are final and set by the constructor; styleRes, headerImageRes and forced
     * start at -1, a bundled drawable and false.
     */
    public static final class Builder {
        // Required parameters
        private final Context context;
        private final int versionCode;
        private final int logsResId;

        private final EnclosedStateRegistry stateRegistry;
        private final DialogRegistry dialogRegistry;

        // Optional parameters
        private int styleRes = -1;
        private int headerImageRes = R.drawable.cms_clog_img_whats_new;
        private boolean forced = false;

        public Builder(
            Context context,
            int versionCode,
            int logsResId,
            EnclosedStateRegistry stateRegistry,
            DialogRegistry dialogRegistry
        ) {
            this.context = context;
            this.logsResId = logsResId;
            this.versionCode = versionCode;
            this.stateRegistry = stateRegistry;
            this.dialogRegistry = dialogRegistry;
        }

        public ChangelogManager build() {
            return new ChangelogManager(this);
        }
    }
}
