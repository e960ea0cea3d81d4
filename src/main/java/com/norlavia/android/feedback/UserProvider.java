/*
 * Supplies the current user's sign-in state and identifiers for feedback requests.
 */
package com.norlavia.android.feedback;

@Deprecated
public interface UserProvider {
    public boolean isAuthenticated();
    public String getUserId();
    public String getUserLogin();
    public String getUserEmail();
    public String getPushToken();
}
