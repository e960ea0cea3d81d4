/*
 * App-wide flags plus a stored version code, implemented by ApplicationManagerImpl.
 */
package ru.mibevia.reviews.core.repository;

public interface ApplicationManager {
    void setVersionCode(int versionCode);
    int getVersionCode();
    boolean isSyncEnabled();
    boolean isPushEnabled();
    boolean isDebugMode();
}
