/*
 * Toothpick factory that builds MarkItemBinder with its no-argument constructor. It reports a
 * scope annotation and targets the root scope, so one instance is shared as @Singleton requires.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkItemBinder__Factory implements Factory<MarkItemBinder> {
  @Override
  @SuppressWarnings("unchecked")
  public MarkItemBinder createInstance(Scope scope) {
    return new MarkItemBinder();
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
