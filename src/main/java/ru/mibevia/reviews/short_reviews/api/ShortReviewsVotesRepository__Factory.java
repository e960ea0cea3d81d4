/*
 * Toothpick factory for ShortReviewsVotesRepository: it uses the no-argument constructor, so
 * nothing is taken from the scope, and it binds creation to the root scope.
 */
package ru.mibevia.reviews.short_reviews.api;

import toothpick.Factory;
import toothpick.Scope;

public final class ShortReviewsVotesRepository__Factory implements Factory<ru.mibevia.reviews.short_reviews.api.ShortReviewsVotesRepository> {
  @Override public ru.mibevia.reviews.short_reviews.api.ShortReviewsVotesRepository createInstance(Scope scope) {
    return new ru.mibevia.reviews.short_reviews.api.ShortReviewsVotesRepository();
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
