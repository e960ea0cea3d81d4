// Stand-in for Fabric (io.fabric.sdk.android, not served here). Fabric.with starts the kits in
// place and reports to the initialization callback; nothing talks to a server.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit<?>> kits;
    private final InitializationCallback<Fabric> callback;

    private Fabric(List<Kit<?>> kits, InitializationCallback<Fabric> callback) {
        this.kits = kits;
        this.callback = callback;
    }

    public static Fabric with(Fabric fabric) {
        synchronized (Fabric.class) {
            if (singleton != null) {
                return singleton;
            }
            singleton = fabric;
        }
        try {
            for (Kit<?> kit : fabric.kits) {
                kit.doInBackground();
            }
        } catch (Exception e) {
            if (fabric.callback != null) fabric.callback.failure(e);
            return fabric;
        }
        if (fabric.callback != null) fabric.callback.success(fabric);
        return fabric;
    }

    /** The started kit of the given type, or null before Fabric.with. */
    public static <T extends Kit<?>> T getKit(Class<T> type) {
        // Before Fabric.with the stub returns null, unlike Fabric, whose getKit throws
        // IllegalStateException when no singleton is set.
        Fabric fabric = singleton;
        if (fabric != null) {
            for (Kit<?> kit : fabric.kits) {
                if (type.isInstance(kit)) return type.cast(kit);
            }
        }
        return null;
    }

    public static class Builder {
        private List<Kit<?>> kits = Collections.emptyList();
        private InitializationCallback<Fabric> callback;

        /**
         * The context is ignored, so null is accepted, unlike Fabric, whose Builder throws
         * IllegalArgumentException for it.
         */
        public Builder(Context context) {
        }

        public Builder kits(Kit<?>... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Builder initializationCallback(InitializationCallback<Fabric> callback) {
            this.callback = callback;
            return this;
        }

        public Fabric build() {
            return new Fabric(kits, callback);
        }
    }
}
