package com.misalia.basis.core;

/**
 * Who the server knows a session's user as (the account manager keeps the one it was listed for).
 */
public interface Identity {
}
