/*
 * Base for HTTP request models that picks the dev or production base URL from a flag fixed at
 * construction.
 */
package com.norlavia.android.versiontracker;

import androidx.annotation.Keep;

import com.norlavia.android.httpbox.BaseHttpModel;

@Keep
public class BaseVersionServiceMethod implements BaseHttpModel {

  private static final String URL_DEV = "http://dev-api.example";
  private static final String URL_PROD = "https://api.example";

  /**
   * transient keeps the flag out of Java and Gson serialization of the model.
   */
  private final transient boolean isDev;

  public BaseVersionServiceMethod(final boolean isDev) {
    this.isDev = isDev;
  }

  @Override
  public String getBaseUrl() {
    return isDev ? URL_DEV : URL_PROD;
  }

}
