/*
 * Toothpick factory for DebugPushChannelsManager. Because the class carries a scope annotation,
 * the factory resolves the target scope to the root scope, takes the Application from that scope
 * and passes it to the constructor.
 */
package ru.mibevia.reviews.util.push;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugPushChannelsManager__Factory implements Factory<DebugPushChannelsManager> {
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public DebugPushChannelsManager createInstance(Scope scope) {
    Application application = getTargetScope(scope).getInstance(Application.class);
    return new DebugPushChannelsManager(application);
  }
}
