package com.misalia.app.domain.entity.access;

/**
 * How a client signs in to the server: NORMAL is a user's own sign-in with the account's name and
 * password.
 */
public enum LoginMode {
    NORMAL
}
