/*
 * Toothpick factory that builds ShortReviewRepository by taking HttpBox and Gson from the root
 * scope and passing them to its constructor.
 */
package ru.mibevia.reviews.short_review.core.interact;

import com.norlavia.android.httpbox.HttpBox;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class ShortReviewRepository__Factory implements Factory<ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository> {
  @Override public ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);
    HttpBox httpBox = toothpickParentScope.getInstance(HttpBox.class);
    Gson gson = toothpickParentScope.getInstance(Gson.class);
    ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository shortReviewRepository = new ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository(httpBox, gson);
    return shortReviewRepository;
  }

  /**
   * Whatever scope asks for the repository, its dependencies are resolved in the root scope, and
   * the instance is tied to that scope.
   */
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
