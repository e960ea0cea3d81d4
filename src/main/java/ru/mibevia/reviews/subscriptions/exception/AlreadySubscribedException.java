/*
 * Background-task error built with code 1281 and a message read from the application's string
 * resources when the exception is constructed.
 */
package ru.mibevia.reviews.subscriptions.exception;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.Commons;

import ru.mibevia.reviews.R;

public class AlreadySubscribedException extends BgTaskException {

    public AlreadySubscribedException() {
        super(1281, Commons.getApplication().getString(R.string.error_already_subscribed));
    }

}
