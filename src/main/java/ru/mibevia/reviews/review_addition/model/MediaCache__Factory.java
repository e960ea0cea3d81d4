/*
 * Toothpick factory for MediaCache: each createInstance call builds a new cache, and
 * getTargetScope places it in the root scope, which matches the class's @Singleton annotation.
 */
package ru.mibevia.reviews.review_addition.model;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaCache__Factory implements Factory<MediaCache> {
  @Override
  public MediaCache createInstance(Scope scope) {
    return new MediaCache();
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
