package com.misalia.app.api.auth.account;

/**
 * The registry of the accounts cached for the running session, as the account service describes it;
 * it travels to the client in the account list.
 */
public interface SessionDescriptor extends java.io.Serializable, com.misalia.basis.core.Identity {
}
