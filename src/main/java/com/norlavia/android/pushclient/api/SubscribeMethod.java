/*
 * Request model for subscribing the device to channels. The channels are comma-joined into the
 * {channel} path segment, and the purge flag adds purge_channels=1.
 */
package com.norlavia.android.pushclient.api;

import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;

import java.util.Collection;

@POST(value = "/subscribe/{channel}")
public class SubscribeMethod extends BaseClientMethod {

    @Path(value = "channel")
    private final String channel;

    @Query(value = "purge_channels")
    private final Integer purgeChannels;


    public SubscribeMethod(String gcmToken, Collection<String> channels, boolean purgeChannels) {
        super(gcmToken);

        // This has no null or empty guard. A null collection throws NullPointerException inside
        // joinChannels, and an empty one yields an empty path segment.
        this.channel = joinChannels(channels);

        if (purgeChannels) {
            this.purgeChannels = 1;
        } else {
            this.purgeChannels = null;
        }
    }
}
