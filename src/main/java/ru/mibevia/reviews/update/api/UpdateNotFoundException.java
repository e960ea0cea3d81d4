/*
 * An HTTP 404 background-task error whose message tells the user the update is no longer
 * available.
 */
package ru.mibevia.reviews.update.api;

import com.norlavia.android.bg.BgTaskException;

public class UpdateNotFoundException extends BgTaskException {

    public UpdateNotFoundException() {
        super(404, "К сожалению, данное дополнение больше недоступно");
    }
}
