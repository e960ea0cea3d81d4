/*
 * Toothpick factory for SystemSettingsManager. The instance and its three dependencies are always
 * resolved from the root scope, whichever scope asked for them. hasScopeAnnotation reports true,
 * matching the @Singleton on the class.
 */
package ru.mibevia.reviews.core.utils;

import android.app.Application;

import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.settings.manager.SettingsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SystemSettingsManager__Factory implements Factory<SystemSettingsManager> {
  @Override
  public SystemSettingsManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsManager settingsManager = targetScope.getInstance(SettingsManager.class);
    Analytics analytics = targetScope.getInstance(Analytics.class);
    Application application = targetScope.getInstance(Application.class);
    return new SystemSettingsManager(settingsManager, analytics, application);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
