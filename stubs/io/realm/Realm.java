// Stand-in for Realm (io.realm; its native library runs only on Android CPUs): an in-memory store.
// Data lives while the process does; each configuration (by default default.realm in the files
// dir of the context given to init) has its own store, shared by all Realm instances on it.
// Managed objects are the stored instances themselves, so their setters write to the store, and
// the instances seen through different Realm instances are the same objects.
package io.realm;

import android.content.Context;

import java.io.Closeable;

public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        store = RealmStore.forPath(configuration.getPath());
    }

    /** Sets up the default configuration for this context (again on each call, e.g. per test). */
    public static synchronized void init(Context context) {
        // Runs on every call, unlike Realm, whose init does nothing once a context has been set.
        applicationContext = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> modelClass) {
        checkOpen();
        return new RealmQuery<>(store, modelClass);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
        inTransaction = false;
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
        inTransaction = false;
    }

    public boolean isInTransaction() {
        checkOpen();
        return inTransaction;
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Stores a copy of the object and returns the managed copy (a managed object is returned as is). */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        store.checkInTransaction();
        // A null object fails here with a NullPointerException from the store, unlike Realm, which
        // throws IllegalArgumentException for null.
        if (store.contains(object)) return object;
        if (store.findByPrimaryKey(object) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + object);
        }
        return (E) store.insert(object);
    }

    /**
     * Stores a copy of the object; a row with the same @PrimaryKey is updated in place instead.
     * A managed object is already stored.
     */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.checkInTransaction();
        if (store.contains(object)) return;
        RealmModel existing = store.findByPrimaryKey(object);
        if (existing != null) {
            RealmStore.setValues(existing, RealmStore.values(object));
        } else {
            store.insert(object);
        }
    }

    /** Closing inside a write transaction cancels it. */
    @Override
    public void close() {
        if (closed) return;
        if (inTransaction) cancelTransaction();
        closed = true;
    }

    /**
     * Only a closed instance is rejected, unlike Realm, which also throws IllegalStateException
     * when an instance is used on another thread than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
