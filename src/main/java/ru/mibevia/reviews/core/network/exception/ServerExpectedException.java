/*
 * Wraps a failed server response as a background-task exception and copies the response's code and
 * message into public fields for whoever catches it.
 */
package ru.mibevia.reviews.core.network.exception;

import com.norlavia.android.bg.BgTaskException;

import ru.mibevia.reviews.core.network.DromResponse;

public class ServerExpectedException extends BgTaskException {

    public final int code;
    public final String message;

    public ServerExpectedException(DromResponse response) {
        super(response.code);
        code = response.code;
        message = response.message;
    }

}
