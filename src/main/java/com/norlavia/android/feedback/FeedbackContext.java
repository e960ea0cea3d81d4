/*
 * Holds the process-wide settings that feedback screens read: the user provider, app version,
 * project name, HTTP client, tags, theme, user agent, a callback and custom fields whose values
 * are produced on demand. One instance is kept in a static field. Until setInstance runs,
 * getInstance returns null. The nested Builder sets defaults in its constructor and in build().
 * build() creates an HTTP client and an anonymous user provider when none was set, then passes
 * every value to the constructor.
 */
package com.norlavia.android.feedback;

import com.norlavia.android.commons.util.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

@Deprecated
public class FeedbackContext {

  /**
   * Replaced as a whole by setInstance. Readers get null until the first call.
   */
  private static FeedbackContext instance;

  private final UserProvider userProvider;

  private final String appVersion;

  private final String projectName;

  private final OkHttpClient httpClient;

  private final FeedbackCallback callback;

  private final List<String> tags;

  /**
   * Used as the theme argument to AlertDialog.Builder by the leave-confirmation dialog.
   */
  private final int theme;

  /**
   * The context stores each Getter itself, not a string, so a value is produced only when its
   * get() is called. Null when the builder never received putCustomField.
   */
  private final Map<String, Getter<String>> customFields;

  private final String userAgent;

  public static FeedbackContext getInstance() {
    return instance;
  }

  public static void setInstance(FeedbackContext instance) {
    FeedbackContext.instance = instance;
  }

  public FeedbackContext(
      UserProvider userProvider,
      String appVersion,
      String projectName,
      OkHttpClient httpClient,
      List<String> tags,
      FeedbackCallback callback,
      int theme,
      String userAgent,
      Map<String, Getter<String>> customFields
  ) {
    this.userProvider = userProvider;
    this.appVersion = appVersion;
    this.projectName = projectName;
    this.httpClient = httpClient;
    this.tags = tags;
    this.callback = callback;
    this.theme = theme;
    this.userAgent = userAgent;
    this.customFields = customFields;
  }

  public UserProvider getUserProvider() {
    return userProvider;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getProjectName() {
    return projectName;
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  public List<String> getTags() {
    return tags;
  }

  public FeedbackCallback getCallback() {
    return callback;
  }

  public int getTheme() {
    return theme;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public Map<String, Getter<String>> getCustomFields() {
    return customFields;
  }


  /**
   * Abstract supplier that the caller of putCustomField implements. What get() returns depends
   * entirely on that implementation.
   */
  public abstract static class Getter<T> {

    public abstract T get();
  }


  public static class Builder {

    private UserProvider userProvider;

    private String appVersion;

    private String projectName;

    private OkHttpClient httpClient;

    private List<String> tags;

    private FeedbackCallback callback;

    private Map<String, Getter<String>> customFields;

    private int theme;

    private String userAgent;

    /**
     * These defaults hold unless a setter overrides them: version "1.0", project "test_project",
     * theme 0. The user agent is taken from AndroidUtils once, when the builder is created.
     */
    public Builder() {
      appVersion = "1.0";
      projectName = "test_project";
      tags = null;
      theme = 0;
      userAgent = AndroidUtils.getUserAgent();
    }

    public Builder setUserProvider(UserProvider userProvider) {
      this.userProvider = userProvider;
      return this;
    }

    public Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder setProjectName(String projectName) {
      this.projectName = projectName;
      return this;
    }

    public Builder setHttpClient(OkHttpClient httpClient) {
      this.httpClient = httpClient;
      return this;
    }

    public Builder setCallback(FeedbackCallback callback) {
      this.callback = callback;
      return this;
    }

    /**
     * The map is created on the first call, so a builder that never gets a custom field passes
     * null to the context, not an empty map. Reusing a key replaces the earlier Getter, as
     * HashMap.put does.
     */
    public Builder putCustomField(String key, Getter<String> value) {
      if (customFields == null) {
        customFields = new HashMap<>();
      }
      customFields.put(key, value);
      return this;
    }

    /**
     * Defaults are substituted only for the HTTP client and the user provider. Callback, tags and
     * customFields can still be null in the result. The defaults are written back into the
     * builder's fields, so a second build() reuses the same client and provider instances.
     */
    public FeedbackContext build() {
      if (httpClient == null) {
        httpClient = new OkHttpClient.Builder().build();
      }

      if (userProvider == null) {
        // The fallback reports a signed-out user with every identity value null.
        // FeedbackFragment's email prefill therefore sees isAuthenticated() return false and skips
        // the prefill.
        userProvider = new UserProvider() {
          @Override
          public boolean isAuthenticated() {
            return false;
          }

          @Override
          public String getUserId() {
            return null;
          }

          @Override
          public String getUserLogin() {
            return null;
          }

          @Override
          public String getUserEmail() {
            return null;
          }

          @Override
          public String getPushToken() {
            return null;
          }
        };
      }

      return new FeedbackContext(
          userProvider,
          appVersion,
          projectName,
          httpClient,
          tags,
          callback,
          theme,
          userAgent,
          customFields
      );
    }
  }
}
