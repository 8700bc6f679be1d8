package com.misalia.app.api.auth.account;

/**
 * The registry of the accounts cached for the running session, as the account service describes it.
 */
public interface SessionDescriptor {
}
