/*
 * Reply body for saving a push token; @Keep keeps its fields named for reflective parsing.
 */
package ru.mibevia.reviews.core.push.model;

import androidx.annotation.Keep;

@Keep
public class SavePushTokenResponse {
    public String message;
    public boolean result;
}
