/*
 * Treats HTTP status 401, 403 and 409 as authorization errors.
 */
package ru.mibevia.reviews.core.interact;

public class ErrCode
{
    public static boolean isAuthErrorCode(final int errCode)
    {
        return errCode == 401 || errCode == 403 || errCode == 409;
    }
}
