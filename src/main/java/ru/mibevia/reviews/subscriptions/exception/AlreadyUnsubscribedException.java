/*
 * Background-task error built with code 1282 and a localized message read from the application's
 * string resources at construction time.
 */
package ru.mibevia.reviews.subscriptions.exception;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.Commons;

import ru.mibevia.reviews.R;

public class AlreadyUnsubscribedException extends BgTaskException {

    public AlreadyUnsubscribedException() {
        super(1282, Commons.getApplication().getString(R.string.error_already_unsubscribed));
    }

}
