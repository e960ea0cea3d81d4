/*
 * Toothpick factory that builds a new ReviewDraftSource from the Gson and SharedPreferences
 * instances resolved in the given scope. Neither scope flag is set, so resolution happens in the
 * scope passed in.
 */
package ru.mibevia.reviews.review.compose.core.data.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class ReviewDraftSource__Factory implements Factory<ReviewDraftSource> {

  @Override public ReviewDraftSource createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ReviewDraftSource reviewDraftSource = new ReviewDraftSource(
      scope.getInstance(Gson.class),
      scope.getInstance(SharedPreferences.class)
    );
    return reviewDraftSource;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  /**
   * Returns the passed scope unchanged, so both dependencies come from whichever scope requested
   * the source.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
