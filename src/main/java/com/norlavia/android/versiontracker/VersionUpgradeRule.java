/*
 * Gson model of one rule: the update mode string, and, under the last_version key, the text shown
 * to the user.
 */
package com.norlavia.android.versiontracker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
class VersionUpgradeRule {

  @SerializedName("update_mode")
  public String updateMode;

  @SerializedName("last_version")
  public UpdateInfo updateInfo;

  @Keep
  public static class UpdateInfo {
    @SerializedName("update_text")
    public String updateText;
  }

}
