// Stand-in for Realm (io.realm; its native library runs only on Android CPUs): an in-memory store.
// A managed object is the instance the store holds; it knows its store so that it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
