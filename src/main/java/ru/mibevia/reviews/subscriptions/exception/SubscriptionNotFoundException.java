/*
 * Background-task error built with code 1280 and a localized message read from the application's
 * string resources at construction time.
 */
package ru.mibevia.reviews.subscriptions.exception;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.Commons;

import ru.mibevia.reviews.R;

public class SubscriptionNotFoundException extends BgTaskException {

    public SubscriptionNotFoundException() {
        super(1280, Commons.getApplication().getString(R.string.error_subscription_not_found));
    }

}
