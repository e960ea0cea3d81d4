/*
 * Stages config changes on a copy of the queued update, so nothing changes until apply hands the
 * copy to ConfigUpdateQueue. applyAndSync also asks PushClient for a sync.
 */
package com.norlavia.android.pushclient;

import java.util.Collection;

// Builder of config updates
public class Editor
{
    // Callback that accepts changes
    interface ApplyCallback
    {
        void apply(ConfigUpdate update, AuthTokenProvider authTokenProvider);
    }

    private final ConfigUpdate update;
    private final ApplyCallback callback;
    private AuthTokenProvider tokenProvider;

    public Editor(ConfigUpdate from, ApplyCallback callback)
    {
        update = new ConfigUpdate(from);
        this.callback = callback;
    }

    public Editor reset()
    {
        // Reset stores empty register params and clears unregister; it does not unregister.
        return setParams(null, (String) null);
    }

    public Editor setParams(String authProvider, String authToken)
    {
        // This drops any provider set earlier, so apply will install a null provider in
        // PushClient.
        tokenProvider = null;
        storeRegisterParams(authProvider, authToken);
        return this;
    }

    public Editor setProviderParams(String authProvider, AuthTokenProvider tokenProvider)
    {
        this.tokenProvider = tokenProvider;
        // The stored token stays null; GreatSynchronizer asks the provider for a token at
        // registration time.
        storeRegisterParams(authProvider, null);
        return this;
    }

    private void storeRegisterParams(String authProvider, String authToken)
    {
        update.register = new RegisterParams(authToken, authProvider);
        update.unregister = false;
    }

    public Editor addChannels(Collection<String> channels)
    {
        update.addChannels.addAll(channels);
        return this;
    }

    public Editor purgeChannels()
    {
        // Queued removals are dropped, but additions stay, so channels added before or after the
        // purge are all kept.
        update.removeChannels.clear();
        update.purgeChannels = true;
        return this;
    }

    public void apply()
    {
        // The queue callback and sync code use the PushClient singleton, so applying before it
        // exists fails early.
        if (PushClient.getInstance() == null) {
            throw new IllegalStateException("PushClient was not initialized yet! Please perform PushClient.setDefaultInstance() first.");
        }

        PushClient.getInstance().log("[EDITOR] Applying params - " + update.toString());
        callback.apply(update, tokenProvider);
    }

    public void applyAndSync()
    {
        apply();
        PushClient.getInstance().requestSync();
    }
}
