/*
 * Toothpick factory that builds MigrationManager from the Application found in its target scope.
 * getTargetScope always resolves to the root scope, and hasScopeAnnotation reports true, which
 * matches the @Singleton annotation on the class.
 */
package ru.mibevia.reviews.core.migration;

import toothpick.Factory;
import toothpick.Scope;

public final class MigrationManager__Factory implements Factory<MigrationManager> {
  @Override
  public MigrationManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.mibevia.reviews.core.migration.MigrationManager migrationManager = new ru.mibevia.reviews.core.migration.MigrationManager(
        targetScope.getInstance(android.app.Application.class) /* android.app.Application application */
    );
    return migrationManager;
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
