/*
 * Toothpick factory that builds FontCache with its no-argument constructor and targets the root
 * scope, so one instance is shared across child scopes.
 */
package ru.mibevia.reviews.core.utils;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FontCache__Factory implements Factory<FontCache> {

  @Override
  public FontCache createInstance(Scope scope) {
    return new FontCache();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
