/*
 * Background-task error built with code 1284 and a message read from the application's string
 * resources when the exception is created.
 */
package ru.mibevia.reviews.subscriptions.exception;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.Commons;

import ru.mibevia.reviews.R;

public class SubscriptionForbiddenException extends BgTaskException {

    public SubscriptionForbiddenException() {
        super(1284, Commons.getApplication().getString(R.string.error_forbidden));
    }

}
