/*
 * Background-task error built with code 1285 and a localized message read from the application's
 * string resources each time it is constructed.
 */
package ru.mibevia.reviews.subscriptions.exception;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.Commons;

import ru.mibevia.reviews.R;

public class SubscriptionLimitExceededException extends BgTaskException {

    public SubscriptionLimitExceededException() {
        super(1285, Commons.getApplication().getString(R.string.error_subscription_limit_exceeded));
    }

}
