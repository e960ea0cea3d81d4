/*
 * Toothpick factory that builds ApplicationManagerImpl with its no-arg constructor. It targets the
 * requesting scope and reports neither annotation flag, so the instance is not tied to any scope,
 * and each new instance re-reads the stored JSON.
 */
package ru.mibevia.reviews.core.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class ApplicationManagerImpl__Factory implements Factory<ru.mibevia.reviews.core.repository.ApplicationManagerImpl> {
  @Override public ApplicationManagerImpl createInstance(Scope scope) {
    return new ru.mibevia.reviews.core.repository.ApplicationManagerImpl();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
