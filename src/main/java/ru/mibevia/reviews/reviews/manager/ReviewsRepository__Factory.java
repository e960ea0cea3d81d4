/*
 * Toothpick factory that builds ReviewsRepository from the SettingsManager and Gson found in the
 * root scope of whatever scope it is asked from.
 */
package ru.mibevia.reviews.reviews.manager;

import com.google.gson.Gson;

import ru.mibevia.reviews.settings.manager.SettingsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewsRepository__Factory implements Factory<ReviewsRepository> {

  @Override
  public ReviewsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    @SuppressWarnings("UnnecessaryLocalVariable")
    ReviewsRepository reviewsRepository = new ReviewsRepository(targetScope.getInstance(SettingsManager.class), targetScope.getInstance(Gson.class));
    return reviewsRepository;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Reports a scope annotation, which together with the root target scope ties the instance to
    // the root scope.
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    //noinspection UnnecessaryLocalVariable
    Scope parentScope = scope.getRootScope();
    // Resolving from the root means child scopes share the root's dependencies.
    return parentScope;
  }
}
