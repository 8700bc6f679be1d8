package com.misalia.basis.auth;

/**
 * State of a session's authentication.
 */
public interface AuthState {
}
