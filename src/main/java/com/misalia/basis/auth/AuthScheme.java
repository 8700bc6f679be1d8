package com.misalia.basis.auth;

/**
 * Authentication scheme of a session, known by its name.
 */
public final class AuthScheme {

    private final String name;

    private AuthScheme(final String name) {
        this.name = name;
    }

    public static AuthScheme fromName(final String name) {
        return new AuthScheme(name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
