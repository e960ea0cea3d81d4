/*
 * Toothpick factory that builds MyReviewsRepository, resolving HttpBox and Gson from the root
 * scope, because getTargetScope returns it for any scope given. hasScopeAnnotation reports the
 * class as scoped, matching its @Singleton annotation.
 */
package ru.mibevia.reviews.my_reviews.manager;

import com.norlavia.android.httpbox.HttpBox;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class MyReviewsRepository__Factory implements Factory<MyReviewsRepository> {

    @Override
    public MyReviewsRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        HttpBox httpBox = targetScope.getInstance(HttpBox.class);
        Gson gson = targetScope.getInstance(Gson.class);
        return new MyReviewsRepository(httpBox, gson);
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
