package com.misalia.app.core.security.rights;

/**
 * The rights granted to an authenticated user.
 */
public interface Authorization {

    boolean hasRight(Right right);
}
