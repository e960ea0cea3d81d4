/*
 * Stores the rate-app session count and the shown flag in SharedPreferences, and updates them each
 * time a session starts.
 */
package ru.mibevia.reviews.beg.repository;

import android.content.SharedPreferences;

import com.norlavia.android.archy.preferences.BooleanPrefsParameter;
import com.norlavia.android.archy.preferences.IntPrefsParameter;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.session.SessionListener;

@Singleton
public class BegRateAppRepository implements SessionListener {

  private final IntPrefsParameter sessionCount;
  private final BooleanPrefsParameter dialogShown;

  public BegRateAppRepository(SharedPreferences preferences) {
    this.sessionCount = new IntPrefsParameter(preferences, "beg_rate_app_session_count");
    this.dialogShown = new BooleanPrefsParameter(preferences, "is_beg_rate_app_dialog_shown");
  }

  @Override
  public void onSessionStarted(boolean shouldReset) {
    // A reset clears both values, so the count reads 1 again afterwards, not 0.
    if (shouldReset) {
      resetState();
    } else if (!isDialogShown()) {
      int sessionCount = getSessionCount();
      setSessionCount(sessionCount + 1);
    }
  }

  public int getSessionCount() {
    // An absent value reads as 1, so the first increment after a reset stores 2.
    return sessionCount.getValueOr(1);
  }

  public void setDialogShown(boolean isShown) {
    dialogShown.setValue(isShown);
  }

  public boolean isDialogShown() {
    return dialogShown.getValueOr(false);
  }

  private void setSessionCount(int sessionCount) {
    this.sessionCount.setValue(sessionCount);
  }

  private void resetState() {
    dialogShown.setValue(null);
    sessionCount.setValue(null);
  }
}
