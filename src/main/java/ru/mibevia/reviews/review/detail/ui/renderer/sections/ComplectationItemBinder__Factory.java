/*
 * Toothpick factory that builds ComplectationItemBinder with its no-argument constructor. It
 * reports a scope annotation and targets the root scope, so a single instance is created and
 * reused as @Singleton requires.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import toothpick.Factory;
import toothpick.Scope;

public final class ComplectationItemBinder__Factory implements Factory<ComplectationItemBinder> {
  @Override
  @SuppressWarnings("unchecked")
  public ComplectationItemBinder createInstance(Scope scope) {
    return new ComplectationItemBinder();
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
