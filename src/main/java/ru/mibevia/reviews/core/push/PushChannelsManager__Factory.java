/*
 * Toothpick factory that builds PushChannelsManager with its no-argument constructor. It reports
 * neither a scope annotation nor a singleton-in-scope annotation. getTargetScope returns the
 * requesting scope unchanged, so the instance is made in whichever scope asks for it.
 */
package ru.mibevia.reviews.core.push;

import toothpick.Factory;
import toothpick.Scope;

public final class PushChannelsManager__Factory implements Factory<ru.mibevia.reviews.core.push.PushChannelsManager> {

    @Override
    public PushChannelsManager createInstance(Scope scope) {
        ru.mibevia.reviews.core.push.PushChannelsManager pushChannelsManager = new ru.mibevia.reviews.core.push.PushChannelsManager(
        );
        return pushChannelsManager;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
