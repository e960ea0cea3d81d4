/*
 * Toothpick factory for the repository: createInstance asks the root of the given scope for the
 * OkHttpClient and passes it to the constructor, so the client always comes from the root scope.
 */
package ru.mibevia.reviews.settings.manager;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class GooglePlayScoreRepository__Factory implements Factory<GooglePlayScoreRepository> {
  @Override
  public GooglePlayScoreRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient client = targetScope.getInstance(OkHttpClient.class);
    return new GooglePlayScoreRepository(client);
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
