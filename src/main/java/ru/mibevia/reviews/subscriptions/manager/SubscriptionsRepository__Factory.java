/*
 * Toothpick factory that builds SubscriptionsRepository with its no-argument constructor and
 * places it in the root scope of the requesting scope, reporting the class as scope-annotated.
 */
package ru.mibevia.reviews.subscriptions.manager;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscriptionsRepository__Factory implements Factory<SubscriptionsRepository> {
  @Override
  public SubscriptionsRepository createInstance(Scope scope) {
    return new SubscriptionsRepository();
  }

  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope.getRootScope();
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
