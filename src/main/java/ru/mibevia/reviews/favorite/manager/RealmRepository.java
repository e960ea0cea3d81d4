/*
 * Thin wrapper that binds one Realm instance to one model class, so subclasses can build queries
 * and run transactions without naming the class again. It neither opens nor closes the Realm;
 * whoever passed it in owns its lifetime.
 */
package ru.mibevia.reviews.favorite.manager;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

public class RealmRepository<T extends RealmModel> {
    protected final Realm realm;
    private final Class<T> modelClass;

    public RealmRepository(Realm realm, Class<T> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    public RealmQuery<T> query() {
        return realm.where(modelClass);
    }

    public void beginTransaction() {
        realm.beginTransaction();
    }

    public void commitTransaction() {
        realm.commitTransaction();
    }

    public void cancelTransaction() {
        realm.cancelTransaction();
    }

    /**
     * Must run inside a transaction, as Realm requires for every write.
     */
    public void save(T object) {
        realm.insertOrUpdate(object);
    }

    public boolean isInTransaction() {
        return realm.isInTransaction();
    }

    public Realm getRealm() {
        return realm;
    }
}
