package com.misalia.client.session;

/**
 * The command bus under the name that 009's models give it: the signed-in session that runs their
 * requests.
 */
public interface AppSettings extends Session {

    /** The name the account's TOTP key is issued under: the account name. */
    default Object getSecretKeyName() {
        return getAccountName();
    }
}
