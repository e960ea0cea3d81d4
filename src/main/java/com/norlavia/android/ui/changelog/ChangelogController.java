/*
 * Decides when the changelog dialog appears and what closing it does. showChangelog takes the
 * interactor's new logs and, if the interactor agrees, gives them to the widget and shows it; the
 * callback set in the constructor hides the dialog and marks the current version seen.
 */
package com.norlavia.android.ui.changelog;

import com.norlavia.android.ui.changelog.interactor.ChangelogInteractor;
import com.norlavia.android.ui.changelog.model.ChangeLog;
import com.norlavia.android.ui.changelog.ui.ChangelogDialogWidget;

import java.util.List;

public class ChangelogController {

    private final ChangelogDialogWidget widget;
    private final ChangelogInteractor interactor;

    public ChangelogController(ChangelogDialogWidget widget, ChangelogInteractor interactor) {
        this.widget = widget;
        this.interactor = interactor;

        widget.setCallback(() -> dismissAndMarkSeen(widget, interactor));
    }

    private static void dismissAndMarkSeen(ChangelogDialogWidget widget, ChangelogInteractor interactor) {
        widget.hide();
        interactor.markSeen();
    }

    public void showChangelog() {
        showIfNeeded(interactor.getNewLogs());
    }

    public void setForced(boolean forced) {
        interactor.setForced(forced);
    }

    private void showIfNeeded(List<ChangeLog> changeLogs) {
        if (interactor.shouldShow(changeLogs)) {
            // True only for more than two logs: three give true, two give false.
            widget.showChangeLogs(changeLogs, changeLogs.size() > 2);
            widget.show();
        }
    }
}
