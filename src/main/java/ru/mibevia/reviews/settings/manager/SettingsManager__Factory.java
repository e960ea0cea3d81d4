/*
 * Toothpick factory for SettingsManager: createInstance takes the Application from the root of the
 * given scope and passes it to the constructor, so the preferences it reads are the application's
 * default ones.
 */
package ru.mibevia.reviews.settings.manager;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsManager__Factory implements Factory<SettingsManager> {
  @Override
  public SettingsManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    return new SettingsManager(application);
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
