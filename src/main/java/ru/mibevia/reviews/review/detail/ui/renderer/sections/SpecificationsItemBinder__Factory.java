/*
 * Toothpick factory that builds a SpecificationsItemBinder through its no-argument constructor,
 * taking nothing from the scope it is given; it targets the root scope and reports a scope
 * annotation but no singleton-provision annotation.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import toothpick.Factory;
import toothpick.Scope;

public final class SpecificationsItemBinder__Factory implements Factory<SpecificationsItemBinder> {
  @Override
  @SuppressWarnings("unchecked")
  public SpecificationsItemBinder createInstance(Scope scope) {
    SpecificationsItemBinder specificationsItemBinder = new SpecificationsItemBinder();
    return specificationsItemBinder;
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
