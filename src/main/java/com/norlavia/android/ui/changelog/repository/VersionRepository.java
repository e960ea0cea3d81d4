/*
 * Contract for saving and reading the last recorded changelog version number.
 */
package com.norlavia.android.ui.changelog.repository;

/**
 * Stores version information
 */
public interface VersionRepository {

    void setVersion(int version);
    int getVersion();

}
