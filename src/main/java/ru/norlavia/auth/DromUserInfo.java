/*
 * Immutable record of one user's identifiers and contacts, filled once by the constructor. The
 * phones array is kept as passed, so it can still be changed through the caller's reference.
 */
package ru.norlavia.auth;

/**
 * The signed-in user as the user info call describes them.
 */
public class DromUserInfo {

    public final String userId;
    public final int norlaviaId;
    public final String login;
    public final String[] phones;
    public final String email;

    public DromUserInfo(String userId, int norlaviaId, String login, String[] phones, String email) {
        this.userId = userId;
        this.norlaviaId = norlaviaId;
        this.login = login;
        this.phones = phones;
        this.email = email;
    }
}
