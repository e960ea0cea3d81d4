/*
 * Shared base for push-service request models. It carries the device token and client key that go
 * out as query parameters on every request, and it picks the host from the client's production
 * flag. Subclasses add their endpoint path and any extra parameters.
 */
package com.norlavia.android.pushclient.api;

import com.norlavia.android.httpbox.BaseHttpModel;
import com.norlavia.android.httpbox.annotation.Query;
import com.norlavia.android.pushclient.PushClient;

import java.util.Collection;

public abstract class BaseClientMethod implements BaseHttpModel {

    private static final String HOST_PROD = "https://service.example";

    private static final String HOST_DEV = "http://service-dev.example";

    @Query(value = "device_token")
    private final String gcmToken;

    @Query(value = "auth_token")
    private final String clientKey;

    public BaseClientMethod(String gcmToken) {
        this.gcmToken = gcmToken;
        // The key is read from the singleton once, when the request is built, so a later change on
        // the client does not reach an existing instance.
        this.clientKey = PushClient.getInstance().getClientKey();
    }

    /**
     * Joins the channels in the collection's own iteration order with commas and no escaping, so
     * {"a","b"} gives "a,b" and an empty collection gives an empty string.
     */
    protected String joinChannels(Collection<String> channels) {
        StringBuilder channelStr = new StringBuilder();
        for (String channel : channels) {
            if (channelStr.length() > 0) {
                channelStr.append(',');
            }
            channelStr.append(channel);
        }
        return channelStr.toString();
    }

    @Override
    public String getBaseUrl() {
        return PushClient.getInstance().isProduction() ? HOST_PROD : HOST_DEV;
    }
}
