/*
 * GET request for the upgrade rule of one app version. The @Path fields match the placeholders of
 * the same names, and the base class supplies the host.
 */
package com.norlavia.android.versiontracker;

import androidx.annotation.Keep;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Path;

@GET("/api/v1/{appName}/android/version/{version}/updaterule")
@Keep
public class VersionInfoMethod extends BaseVersionServiceMethod {

  @Path
  public final String appName;
  @Path
  public final String version;

  private VersionInfoMethod(final boolean isDev,
                            final String appName,
                            final String version) {
    super(isDev);
    this.appName = appName;
    this.version = version;
  }

  /**
   * Does no validation: unset fields stay null and dev defaults to false.
   */
  public static final class Builder {
    private String appName;
    private boolean dev;
    private String version;

    public Builder setDev(final boolean dev) {
      this.dev = dev;
      return this;
    }

    public Builder setAppName(final String appName) {
      this.appName = appName;
      return this;
    }

    public Builder setVersion(final String version) {
      this.version = version;
      return this;
    }

    public VersionInfoMethod build() {
      return new VersionInfoMethod(dev, appName, version);
    }
  }
}
