// Stand-in for Realm (io.realm; its native library runs only on Android CPUs): an in-memory store.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
