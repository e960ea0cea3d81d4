/*
 * Shows change logs through a ChangeLogDialogFactory and keeps the list in a state property
 * registered with the state registry. showChangeLogs stores a copy and configures the factory;
 * show() copies the stored list back into the factory before the base class shows the dialog, so
 * the factory renders what the state holds.
 */
package com.norlavia.android.ui.changelog.ui;

import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.archy.state.ParcelableListStateProperty;
import com.norlavia.android.ui.changelog.model.ChangeLog;
import com.norlavia.android.ui.changelog.ui.dialog.ChangeLogDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ChangelogDialogWidget extends RetainedDialogWidget {

    private ParcelableListStateProperty<ChangeLog> changeLogsState;

    public ChangelogDialogWidget(EnclosedStateRegistry stateRegistry,
                                 DialogRegistry dialogRegistry,
                                 ChangeLogDialogFactory dialogFactory) {
        super(stateRegistry, dialogRegistry, dialogFactory);
        // The property must exist before showChangeLogs or show use it; ensureState registers it
        // only once.
        ensureState();
    }

    public void showChangeLogs(List<ChangeLog> changeLogs, boolean showMajorChanges) {
        // A copy is stored, so later changes to the caller's list do not alter the saved state;
        // this method only prepares data and does not display the dialog.
        changeLogsState.setValue(new ArrayList<>(changeLogs));
        ((ChangeLogDialogFactory) dialogFactory).setChangeLogs(changeLogs);
        ((ChangeLogDialogFactory) dialogFactory).setMajorOnly(showMajorChanges);
    }

    public void setCallback(ChangeLogDialogFactory.Callback callback) {
        ((ChangeLogDialogFactory) dialogFactory).setCallback(callback);
    }

    @Override
    public void show() {
        ensureState();
        ((ChangeLogDialogFactory) dialogFactory).setChangeLogs(changeLogsState.getValue());

        super.show();
    }

    private void ensureState() {
        if (changeLogsState == null) {
            changeLogsState = new ParcelableListStateProperty<>("changeLogs");
            stateRegistry.register(changeLogsState);
        }
    }

}
