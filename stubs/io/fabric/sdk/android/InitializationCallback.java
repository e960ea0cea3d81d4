// Stand-in for Fabric's InitializationCallback (io.fabric.sdk.android, not served here).
package io.fabric.sdk.android;

public interface InitializationCallback<T> {
    void success(T fabric);

    void failure(Exception e);
}
