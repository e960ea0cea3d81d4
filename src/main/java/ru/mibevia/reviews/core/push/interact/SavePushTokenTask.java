/*
 * Background task that sends the push token and device id through SaveTokenMethod and returns the
 * server's result flag. call delegates to saveToken, so the same request can also be run directly
 * on the current thread.
 */
package ru.mibevia.reviews.core.push.interact;

import com.norlavia.android.bg.BgTask;
import com.google.gson.reflect.TypeToken;

import ru.mibevia.reviews.core.network.DromParser;
import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.network.method.SaveTokenMethod;
import ru.mibevia.reviews.core.push.model.SavePushTokenResponse;

public class SavePushTokenTask implements BgTask {
    private final String token;
    private final String deviceId;

    public SavePushTokenTask(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
    }

    @Override
    public Object call() throws Exception {
        return saveToken();
    }

    public Boolean saveToken() throws Exception {
        // The anonymous TypeToken subclass keeps the full generic type
        // DromResponse<SavePushTokenResponse> at runtime for Gson, and the parsed result is cast
        // to the payload type.
        SavePushTokenResponse response = (SavePushTokenResponse) DromParser.parse(
                new SaveTokenMethod(token, deviceId),
                new TypeToken<DromResponse<SavePushTokenResponse>>(){}.getType()
        );

        // A null parse result throws NullPointerException here; otherwise the primitive flag is
        // autoboxed into the returned Boolean.
        return response.result;
    }
}
