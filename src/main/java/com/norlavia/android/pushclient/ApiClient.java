/*
 * Sends push-server requests (register, unregister, subscribe, unsubscribe) through HttpBox and
 * turns every reply into either a normal return or a PushClientException. Each request goes
 * through execute. It needs a non-null response, a status other than 401, a non-empty body, and a
 * JSON "result" field equal to "ok", ignoring case. Channel sets larger than 50 are not sent in
 * one request: registration goes without channels, and subscribe sends them in batches of 50.
 */
package com.norlavia.android.pushclient;

import android.text.TextUtils;

import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpResponse;
import com.norlavia.android.pushclient.api.BaseClientMethod;
import com.norlavia.android.pushclient.api.RegisterMethod;
import com.norlavia.android.pushclient.api.SubscribeMethod;
import com.norlavia.android.pushclient.api.UnregisterMethod;
import com.norlavia.android.pushclient.api.UnsubscribeMethod;
import com.norlavia.android.pushclient.exception.PushClientException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class ApiClient
{
    private final HttpBox httpBox;

    ApiClient(HttpBox httpBox)
    {
        this.httpBox = httpBox;
    }

    void register(String googleToken, String authToken, String authProvider,
                  Set<String> channels, boolean purgeChannels)
            throws PushClientException, HttpException {
        RegisterMethod.Builder register = new RegisterMethod.Builder(googleToken);

        // Auth is attached only when both token and provider are non-null; one without the other
        // is silently left out.
        if (authToken != null && authProvider != null) {
            register.withAuth(authToken, authProvider);
        }

        if (channels != null && channels.size() > 0) {
            // For example, 120 channels mean one register call without channels, then subscribe
            // calls of 50, 50 and 20 channels.
            if (channels.size() > 50) {
                // register without channels, then subscribe in batches
                execute(register.build());
                subscribe(googleToken, channels, purgeChannels);
                return;
            } else {
                // With 1 to 50 channels, the purge flag and the channel list travel in the single
                // register request.
                if (purgeChannels) {
                    register.withPurgeChannels();
                }
                register.withChannels(channels);
            }
        }

        execute(register.build());
    }

    void unregister(String googleToken)
            throws PushClientException, HttpException
    {
        execute(new UnregisterMethod(googleToken));
    }

    void subscribe(String googleToken, Set<String> channels, boolean purgeChannels)
            throws PushClientException, HttpException
    {
        // This relies on the PushClient singleton having been set up, as does the 401 handling in
        // execute.
        PushClient.getInstance().log("[API] Subscribing to " + channels.size() + " channels...");
        // Exactly 50 channels take the single-call branch. 100 channels fill two batches, and the
        // leftover check below then sends nothing.
        if (channels.size() > 50) {
            List<String> batch = new ArrayList<String>(50);
            for (String channel : channels) {
                batch.add(channel);
                if (batch.size() == 50) {
                    execute(new SubscribeMethod(googleToken, batch, purgeChannels));
                    batch.clear();
                }
            }
            if (batch.size() > 0) {
                execute(new SubscribeMethod(googleToken, batch, purgeChannels));
            }
        } else {
            execute(new SubscribeMethod(googleToken, channels, purgeChannels));
        }
    }

    void unsubscribe(String googleToken, Set<String> channels)
            throws PushClientException, HttpException
    {
        execute(new UnsubscribeMethod(googleToken, channels));
    }

    private void execute(BaseClientMethod method)
            throws HttpException, PushClientException {
        HttpResponse response = httpBox.execute(method);

        if (response == null) {
            throw new PushClientException("Response is null!");
        }

        // With a listener, the listener runs first and then "Unauthorized (handled)!" is thrown.
        // GreatSynchronizer.sync matches that exact text to skip its exception listener, so the
        // two strings must stay equal.
        if (response.getStatusCode() == 401) {
            UnauthorizedListener unauthorizedListener = PushClient.getInstance().getUnauthorizedListener();
            if (unauthorizedListener != null) {
                unauthorizedListener.onUnauthorized();
                throw new PushClientException("Unauthorized (handled)!");
            }
            throw new PushClientException("Unauthorized!");
        }

        // Other error statuses are not checked directly; they fail here or through the body's
        // result field.
        if (TextUtils.isEmpty(response.getBody())) {
            throw new PushClientException("Response body is empty" + " with http code " + response.getStatusCode());
        }
        String responseBody = response.getBody();

        String result;

        try {
            // A missing "result" field makes getString throw JSONException, so it is reported the
            // same way as malformed JSON.
            result = new JSONObject(responseBody).getString("result");
        } catch (JSONException e) {
            throw new PushClientException("Json parsing error for body: " + responseBody, e);
        }

        if (!"ok".equalsIgnoreCase(result)) {
            throw new PushClientException(responseBody + "; with http code " + response.getStatusCode());
        }
    }
}
