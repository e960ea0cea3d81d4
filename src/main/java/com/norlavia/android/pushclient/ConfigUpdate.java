/*
 * Holds one pending change to the push config: register params to send, an unregister request,
 * channels to add or remove, and a purge flag. ConfigUpdateQueue queues, merges and stores it with
 * Gson.
 */
package com.norlavia.android.pushclient;

import java.util.HashSet;
import java.util.Set;

class ConfigUpdate
{
    public final Set<String> addChannels;
    public final Set<String> removeChannels;
    public RegisterParams register;
    public boolean unregister;
    public boolean purgeChannels;

    public ConfigUpdate()
    {
        addChannels = new HashSet<String>();
        removeChannels = new HashSet<String>();
        unregister = false;
        purgeChannels = false;
    }

    /**
     * The channel sets are copied into new sets, but the RegisterParams reference is shared with
     * the source.
     */
    public ConfigUpdate(ConfigUpdate from)
    {
        register = from.register;
        unregister = from.unregister;
        purgeChannels = from.purgeChannels;
        addChannels = new HashSet<String>(from.addChannels);
        removeChannels = new HashSet<String>(from.removeChannels);
    }

    /**
     * An empty update means a sync has nothing to send unless the token changed.
     */
    public boolean isEmpty()
    {
        return register == null
                && !unregister
                && !purgeChannels
                && addChannels.isEmpty()
                && removeChannels.isEmpty();
    }

    @Override
    public String toString()
    {
        return "ConfigUpdate{" +
                "addChannels=" + addChannels +
                ", removeChannels=" + removeChannels +
                ", register=" + register +
                ", unregister=" + unregister +
                ", purgeChannels=" + purgeChannels +
                '}';
    }
}
