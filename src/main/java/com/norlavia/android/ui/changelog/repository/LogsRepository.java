package com.norlavia.android.ui.changelog.repository;

import com.norlavia.android.ui.changelog.model.ChangeLog;

import java.util.List;

/**
 * Serves as a provider for ChangeLog content
 */
public interface LogsRepository {

    /**
     * Returns every log; RawLogsRepository gives an empty list on failure, never null.
     */
    List<ChangeLog> getLogs();

}
