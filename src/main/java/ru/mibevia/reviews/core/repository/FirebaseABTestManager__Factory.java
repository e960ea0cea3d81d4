/*
 * Toothpick factory for FirebaseABTestManager. It binds to the root scope and reports a scope
 * annotation, matching @Singleton, so the fetch-success flag and the cached New Year value are
 * shared app-wide.
 */
package ru.mibevia.reviews.core.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseABTestManager__Factory implements Factory<ru.mibevia.reviews.core.repository.FirebaseABTestManager> {
  @Override public FirebaseABTestManager createInstance(Scope scope) {
    return new ru.mibevia.reviews.core.repository.FirebaseABTestManager();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }
}
