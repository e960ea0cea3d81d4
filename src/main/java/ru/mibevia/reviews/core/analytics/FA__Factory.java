/*
 * A Toothpick factory that builds FA from the Application found in the root scope.
 * hasScopeAnnotation returns true, which matches the @Singleton on FA, so Toothpick can keep a
 * single instance there.
 */
package ru.mibevia.reviews.core.analytics;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/** A factory for creating FA. */
@SuppressWarnings("rawtypes")
public final class FA__Factory implements Factory<FA> {

  @SuppressWarnings("unchecked")
  @Override
  public ru.mibevia.reviews.core.analytics.FA createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    ru.mibevia.reviews.core.analytics.FA fa = new ru.mibevia.reviews.core.analytics.FA(application);
    return fa;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
      // Always resolves against the root scope, whichever scope requested FA.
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
