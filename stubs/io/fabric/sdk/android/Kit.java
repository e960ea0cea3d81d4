// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served here): a component Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
    /** Starts the kit; Fabric.with calls it once. */
    protected abstract Result doInBackground();
}
