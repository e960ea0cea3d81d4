/*
 * Toothpick factory that builds UserManager from the Application and SharedPreferences bound in
 * the root scope. getTargetScope always returns the root scope, so every lookup resolves there.
 * hasScopeAnnotation reports the class's scope annotation.
 */
package ru.mibevia.reviews.auth.manager;

import android.app.Application;
import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class UserManager__Factory implements Factory<UserManager> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public UserManager createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new UserManager(
                targetScope.getInstance(Application.class),
                targetScope.getInstance(SharedPreferences.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }
}
