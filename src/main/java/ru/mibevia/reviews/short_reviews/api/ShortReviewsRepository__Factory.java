/*
 * Toothpick factory that builds ShortReviewsRepository in the root scope, taking the Gson instance
 * from that same scope.
 */
package ru.mibevia.reviews.short_reviews.api;

import toothpick.Factory;
import toothpick.Scope;

public final class ShortReviewsRepository__Factory implements Factory<ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository> {
  @Override public ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository createInstance(Scope scope) {
    com.google.gson.Gson gson = getTargetScope(scope).getInstance(com.google.gson.Gson.class);
    return new ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository(gson);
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
