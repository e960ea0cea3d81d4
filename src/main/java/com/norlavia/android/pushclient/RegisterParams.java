/*
 * Value holding an auth token and its provider. It is read from or written to SharedPreferences
 * under two fixed keys and compared by both fields.
 */
package com.norlavia.android.pushclient;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

class RegisterParams {

    private static final String AUTH_TOKEN = "auth_token";
    private static final String AUTH_PROVIDER = "auth_provider";

    public final String authToken;
    public final String authProvider;

    public RegisterParams(SharedPreferences prefs) {
        // Absent keys read as null.
        this.authToken = prefs.getString(AUTH_TOKEN, null);
        this.authProvider = prefs.getString(AUTH_PROVIDER, null);
    }

    public RegisterParams(String authToken, String authProvider) {
        this.authToken = authToken;
        this.authProvider = authProvider;
    }

    public static SharedPreferences.Editor saveToPreferences(SharedPreferences sharedPreferences, @Nullable RegisterParams registerParams) {
        // Returns the editor without committing, so the caller must apply or commit. Null params
        // write null for both keys, which SharedPreferences treats as removal.
        return sharedPreferences.edit().putString(AUTH_TOKEN, registerParams == null ? null : registerParams.authToken)
                                       .putString(AUTH_PROVIDER, registerParams == null ? null : registerParams.authProvider);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RegisterParams that = (RegisterParams) o;

        // Null-safe field comparison: two params whose fields are both null are equal, and
        // hashCode gives them 0 to match.
        if (authToken != null ? !authToken.equals(that.authToken) : that.authToken != null)
            return false;

        return authProvider != null ? authProvider.equals(that.authProvider)
                                    : that.authProvider == null;
    }

    @Override
    public int hashCode() {
        int result = authToken != null ? authToken.hashCode() : 0;
        // Combines the two fields with multiplier 31; a null token with provider p hashes to
        // p.hashCode().
        result = 31 * result + (authProvider != null ? authProvider.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "RegisterParams{" +
                "authToken='" + authToken + '\'' +
                ", authProvider='" + authProvider + '\'' +
                '}';
    }
}
