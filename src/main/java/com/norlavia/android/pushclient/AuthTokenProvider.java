package com.norlavia.android.pushclient;

/**
 * Queried during sync. If it returns null, pending updates are rolled back instead of being
 * registered.
 */
public interface AuthTokenProvider {

    /**
     * Синхронно возвращает актуальный auth-токен.
     */
    String getAuthToken();
}
