/*
 * A Toothpick factory that builds AnalyticsMain from the "ga" and "fa" named Analytics bindings
 * and UserManager, all taken from the root scope. hasScopeAnnotation returns true, which matches
 * the @Singleton on AnalyticsMain, so Toothpick can keep one instance in that scope.
 */
package ru.mibevia.reviews.core.analytics;

import ru.mibevia.reviews.auth.manager.UserManager;

import toothpick.Factory;
import toothpick.Scope;

/** A factory for creating AnalyticsMain. */
@SuppressWarnings("rawtypes")
public final class AnalyticsMain__Factory implements Factory<AnalyticsMain> {

  @SuppressWarnings("unchecked")
  @Override
  public ru.mibevia.reviews.core.analytics.AnalyticsMain createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Analytics gaAnalytics = targetScope.getInstance(Analytics.class, "ga");
    Analytics faAnalytics = targetScope.getInstance(Analytics.class, "fa");
    UserManager userManager = targetScope.getInstance(UserManager.class);
    ru.mibevia.reviews.core.analytics.AnalyticsMain analyticsMain = new ru.mibevia.reviews.core.analytics.AnalyticsMain(gaAnalytics, faAnalytics, userManager);
    return analyticsMain;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
      // Always answers with the root scope, whichever child scope asked, so dependencies come from
      // root-level bindings.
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
