/*
 * Reply model whose public field names must match the JSON keys; @Keep stops shrinking from
 * renaming them.
 */
package com.norlavia.android.versiontracker;

import androidx.annotation.Keep;

/**
 * Reply of the update-rule call: {"status": "success", "data": {"update_available": ..., "rule": ...}}.
 */
@Keep
class VersionInfoResponse {

  public String status;

  public VersionData data;

}
