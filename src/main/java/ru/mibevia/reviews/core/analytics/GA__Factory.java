/*
 * A Toothpick factory that builds GA from the Application and FirebaseABTestManager found in the
 * root scope. hasScopeAnnotation returns true, matching the @Singleton on GA, so Toothpick can
 * keep one instance there.
 */
package ru.mibevia.reviews.core.analytics;

import android.app.Application;

import ru.mibevia.reviews.core.repository.FirebaseABTestManager;

import toothpick.Factory;
import toothpick.Scope;

/** A factory for creating GA. */
@SuppressWarnings("rawtypes")
public final class GA__Factory implements Factory<GA> {

  @SuppressWarnings("unchecked")
  @Override
  public ru.mibevia.reviews.core.analytics.GA createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    FirebaseABTestManager abTestManager = targetScope.getInstance(FirebaseABTestManager.class);
    ru.mibevia.reviews.core.analytics.GA ga = new ru.mibevia.reviews.core.analytics.GA(application, abTestManager);
    return ga;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
      // Dependencies always come from the root scope, even when a child scope asks for GA.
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
