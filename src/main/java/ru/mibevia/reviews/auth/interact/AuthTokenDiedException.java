/*
 * Background task failure for a dead user token; it always passes 401 to BgTaskException.
 */
package ru.mibevia.reviews.auth.interact;

import com.norlavia.android.bg.BgTaskException;

/**
 * The server refused the user's token (401, 403 or 409); the user has been logged out.
 */
public class AuthTokenDiedException extends BgTaskException {

    public AuthTokenDiedException() {
        super(401);
    }
}
