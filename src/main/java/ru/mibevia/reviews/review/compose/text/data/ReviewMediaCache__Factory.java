/*
 * Toothpick factory that builds ReviewMediaCache with its no-argument constructor. It reports a
 * scope annotation and targets the root scope, so the cache is tied to the root scope rather than
 * to the scope that requests it.
 */
package ru.mibevia.reviews.review.compose.text.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewMediaCache__Factory implements Factory<ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache> {
  @Override
  public ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache createInstance(Scope scope) {
    return new ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
