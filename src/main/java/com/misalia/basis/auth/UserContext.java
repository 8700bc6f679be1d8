package com.misalia.basis.auth;

/**
 * The user a query or generation runs for.
 */
public interface UserContext {
}
