/*
 * Background-task error built with code 1286 and a localized message read from the application's
 * string resources each time it is constructed.
 */
package ru.mibevia.reviews.subscriptions.exception;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.Commons;

import ru.mibevia.reviews.R;

public class SubscriptionAlreadyExistsException extends BgTaskException {

    public SubscriptionAlreadyExistsException() {
        super(1286, Commons.getApplication().getString(R.string.error_subscription_already_exists_text));
    }

}
