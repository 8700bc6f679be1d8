package com.misalia.client.session;

/**
 * The command bus of the account, session and security settings models: the signed-in session
 * that runs their requests.
 */
public interface AppSettings extends Session {

    /** Sends a request whose answer the sender does not read, as a session's runs are. */

    default void post(final Object request) {
        send(request);
    }

    /** The name the account's TOTP key is issued under: the account name. */
    default Object getSecretKeyName() {
        return getAccountName();
    }

    /** The role the session signed in to work in, which a new sign-in takes again. */
    default Object getToken() {
        return getFixedRole();
    }

    /** The client program the session signed in for; null without a session. */
    default String getHost() {
        final com.misalia.client.Session session = getSession();
        return session == null ? null : session.getOperation();
    }

    /** Signs in again, as the account editor does after the signed-in account changed. */
    default Object connect(final com.misalia.basis.account.AccountStore account,
            final com.misalia.basis.auth.Credentials credentials, final int index, final Object role,
            final String application, final boolean accept) {
        return login(account, credentials, index, role, application, accept);
    }

    /** The digest (PasswordHasher) of the password the session signed in with; null without one. */
    default String getStoredPassword() {
        final Object password = getPassword();
        return password == null ? null : com.misalia.core.auth.PasswordHasher.hash(String.valueOf(password));
    }
}
