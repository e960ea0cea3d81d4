/*
 * Toothpick factory for ReviewAdditionRepository that takes HttpBox and Gson from the root scope
 * and passes them to the constructor. It reports a scope annotation, in line with the class's
 * @Singleton, but no singleton-provision annotation.
 */
package ru.mibevia.reviews.review_addition.api;

import com.norlavia.android.httpbox.HttpBox;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewAdditionRepository__Factory implements Factory<ReviewAdditionRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public ReviewAdditionRepository createInstance(Scope scope) {
    // Dependencies are resolved in the root scope rather than the caller's scope, so HttpBox and
    // Gson must be bound there.
    Scope targetScope = getTargetScope(scope);
    HttpBox httpBox = targetScope.getInstance(HttpBox.class);
    Gson gson = targetScope.getInstance(Gson.class);
    ReviewAdditionRepository reviewAdditionRepository = new ReviewAdditionRepository(httpBox, gson);
    return reviewAdditionRepository;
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
