/*
 * Request model for the unregister endpoint. It sends only the base device token and client key.
 */
package com.norlavia.android.pushclient.api;

import com.norlavia.android.httpbox.annotation.POST;

@POST(value = "/unregister")
public class UnregisterMethod extends BaseClientMethod {

    public UnregisterMethod(String gcmToken) {
        super(gcmToken);
    }
}
