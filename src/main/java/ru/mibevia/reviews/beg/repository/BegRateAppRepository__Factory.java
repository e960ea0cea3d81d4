/*
 * Toothpick factory that builds BegRateAppRepository from the SharedPreferences held in the root
 * scope.
 */
package ru.mibevia.reviews.beg.repository;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class BegRateAppRepository__Factory implements Factory<BegRateAppRepository> {

  @Override
  public BegRateAppRepository createInstance(Scope scope) {
    SharedPreferences preferences = getTargetScope(scope).getInstance(SharedPreferences.class);
    return new BegRateAppRepository(preferences);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Always returns the root scope, so the preferences come from there whichever scope asks, in
    // line with the Singleton annotation.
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
