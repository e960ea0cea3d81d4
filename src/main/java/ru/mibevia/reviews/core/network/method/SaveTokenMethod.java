/*
 * Describes a PUT request to reviews/token that sends the device OS, the device id and the
 * notification token as form parameters.
 */
package ru.mibevia.reviews.core.network.method;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.PUT;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

/**
 * Сохранение токена нотификаций для девайса
 */
@PUT("reviews/token")
public class SaveTokenMethod extends BaseCurrentAPIMethod {

    /**
     * Static and constant, so every request built from this class carries the same OS value.
     */
    @FormParam
    public static final String deviceOS = "android";

    @FormParam
    public final String deviceId;

    @FormParam
    public final String deviceToken;

    public SaveTokenMethod(String deviceId, String deviceToken) {
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
    }
}
