/*
 * Toothpick factory that builds the repository from an HttpBox, a Gson instance and a
 * ReviewDraftSource, all looked up in the target scope. The target scope is always the root scope,
 * whatever scope is passed in.
 */
package ru.mibevia.reviews.review.compose.core.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ComposeReviewRepository__Factory implements Factory<ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository> {
  @Override
  public ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.norlavia.android.httpbox.HttpBox httpBox = targetScope.getInstance(com.norlavia.android.httpbox.HttpBox.class);
    com.google.gson.Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    ru.mibevia.reviews.review.compose.core.data.local.ReviewDraftSource reviewDraftSource = targetScope.getInstance(ru.mibevia.reviews.review.compose.core.data.local.ReviewDraftSource.class);
    return new ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository(httpBox, gson, reviewDraftSource);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Reports that the class carries a scope annotation, namely the repository's @Singleton.
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving from the root scope means the dependencies come from the root, not from the
    // caller's scope.
    return scope.getRootScope();
  }
}
