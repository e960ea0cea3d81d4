/*
 * Works out which changelog entries are new and whether to show them by comparing versionCode with
 * the stored version. The stored version and the new-log list are read once in the constructor;
 * markSeen stores versionCode, which turns isUpdated off but leaves newLogs unchanged.
 */
package com.norlavia.android.ui.changelog.interactor;

import com.norlavia.android.ui.changelog.model.ChangeLog;
import com.norlavia.android.ui.changelog.repository.LogsRepository;
import com.norlavia.android.ui.changelog.repository.VersionRepository;

import java.util.ArrayList;
import java.util.List;

public class ChangelogInteractor {
    private final VersionRepository versionRepository;

    private final List<ChangeLog> allLogs;
    private final List<ChangeLog> newLogs;

    private boolean forced;
    private final int versionCode;
    private int savedVersionCode;

    public ChangelogInteractor(
        VersionRepository versionRepository,
        LogsRepository logsRepository,
        int versionCode
    ) {
        this.versionRepository = versionRepository;
        this.versionCode = versionCode;

        savedVersionCode = versionRepository.getVersion();
        allLogs = logsRepository.getLogs();
        // A saved version of 0 means nothing was stored, so every log counts as new; otherwise,
        // e.g. saved 5 with logs 5, 6 and 7 leaves 6 and 7.
        newLogs = savedVersionCode == 0 ? allLogs : filterNewerThan(savedVersionCode);

        if (savedVersionCode == 0) {
            // For new installs consider app as up-to-date
            versionRepository.setVersion(versionCode);
        }
    }

    public List<ChangeLog> getNewLogs() {
        return newLogs;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void markSeen() {
        versionRepository.setVersion(versionCode);
        savedVersionCode = versionCode;
    }

    public boolean shouldShow(List<ChangeLog> changeLogs) {
        return (isUpdated() || forced) && !changeLogs.isEmpty();
    }

    private boolean isUpdated() {
        // The field stays 0 after a new install's write in the constructor, so a fresh install is
        // never treated as updated and shows logs only when forced.
        return savedVersionCode > 0 && versionCode > savedVersionCode;
    }

    private List<ChangeLog> filterNewerThan(int minVersion) {
        List<ChangeLog> newLogs = new ArrayList<>();
        for (ChangeLog log : allLogs) {
            if (log.getVersionCode() > minVersion) {
                newLogs.add(log);
            }
        }

        return newLogs;
    }
}
