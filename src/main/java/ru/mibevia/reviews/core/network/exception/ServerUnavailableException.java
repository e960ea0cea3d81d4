/*
 * Wraps a server's 5xx status in a BgTaskException, passing the status code to its constructor.
 */
package ru.mibevia.reviews.core.network.exception;

import com.norlavia.android.bg.BgTaskException;

/**
 * The server answered with a 5xx status, kept as the error code.
 */
public class ServerUnavailableException extends BgTaskException {

    public ServerUnavailableException(int statusCode) {
        super(statusCode);
    }
}
