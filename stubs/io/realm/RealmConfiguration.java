// Stand-in for Realm (io.realm; its native library runs only on Android CPUs): an in-memory store.
// A configuration names one store: <files dir of the context given to Realm.init>/<name>.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            // Null or empty names are taken as given, unlike Realm, which throws
            // IllegalArgumentException for either.
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.applicationContext.getFilesDir(), name).getAbsolutePath());
        }
    }
}
