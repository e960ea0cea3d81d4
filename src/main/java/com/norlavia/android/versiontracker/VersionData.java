/*
 * Gson model of the response data: the upgrade rule, and whether an update is available, which
 * stays false when the field is absent.
 */
package com.norlavia.android.versiontracker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
class VersionData {

  public VersionUpgradeRule rule;

  @SerializedName("update_available")
  public boolean isUpdateAvailable = false;

}
