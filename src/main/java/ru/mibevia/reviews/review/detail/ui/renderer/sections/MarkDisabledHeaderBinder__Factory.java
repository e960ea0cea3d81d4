/*
 * Toothpick factory that builds MarkDisabledHeaderBinder with its no-argument constructor. It
 * reports a scope annotation and targets the root scope, so a single instance is created and
 * reused as @Singleton requires.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkDisabledHeaderBinder__Factory implements Factory<MarkDisabledHeaderBinder> {
  @Override
  @SuppressWarnings("unchecked")
  public MarkDisabledHeaderBinder createInstance(Scope scope) {
    return new MarkDisabledHeaderBinder();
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
