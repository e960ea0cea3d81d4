/*
 * Request model for the unsubscribe endpoint. It puts the comma-joined channel set into the
 * {channel} path segment alongside the base token parameters.
 */
package com.norlavia.android.pushclient.api;

import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.Path;

import java.util.Set;

@POST(value = "/unsubscribe/{channel}")
public class UnsubscribeMethod extends BaseClientMethod {

    @Path(value = "channel")
    private final String channel;

    public UnsubscribeMethod(String gcmToken, Set<String> channels) {
        super(gcmToken);

        this.channel = joinChannels(channels);
    }
}
