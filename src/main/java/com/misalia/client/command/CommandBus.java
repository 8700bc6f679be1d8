package com.misalia.client.command;

import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;
import com.misalia.basis.config.Configuration;
import com.misalia.basis.message.OperationResult;

/**
 * Sends the clients' requests to the server: a request goes out and comes back filled with the
 * server's answer.
 */
public interface CommandBus {

    /**
     * Sends the request and waits for the answer.
     *
     * @return the request as the server filled it
     */
    <T> T execute(T request);

    /** Sends the request and waits for the answer. */
    default <T> T send(final T request) {
        return execute(request);
    }

    boolean isLoggedIn();

    default boolean isConnected() {
        return isLoggedIn();
    }

    /** The session that the bus signs in with and sends its requests under; null for a bus without one. */
    default com.misalia.client.Session getSession() {
        return null;
    }

    /** The signed-in account's id (its text form is the server's account key); null before sign-in. */
    default Object getAccountId() {
        return null;
    }

    /** The signed-in account's id as text, the key the server's account tasks take; null before sign-in. */
    default String getUserId() {
        final Object id = getAccountId();
        return id == null ? null : id.toString();
    }

    /**
     * The signed-in account's name (an AccountStore), which the administration actions' messages show
     * and the account editor compares with the saved account's name; null before sign-in.
     */
    default Object getUserName() {
        final Object name = getAccountName();
        return name == null ? null : AccountStore.of(name.toString());
    }

    /** The password of the sign-in, which a password change is checked against; null when none was given. */
    default Credentials getPassword() {
        return null;
    }

    /** The signed-in account's name; null before sign-in. */
    default Object getAccountName() {
        return null;
    }

    /** The signed-in account's authorization as the server granted it (its roles); null before sign-in. */
    default Object getPrivileges() {
        return null;
    }

    /** The signed-in account's authority (its authorization), which the administration actions check. */
    default Object getAuthority() {
        return getPrivileges();
    }

    default Object getCurrentUser() {
        return getPrivileges();
    }

    default Object getUser() {
        return getCurrentUser();
    }

    /**
     * Signs in with the account's name and password for the client program named by application
     * (its OAuth role: CONTRIBUTOR, BROWSER, MANAGER), to work in the given role.
     *
     * @return the role the user now works in
     * @throws com.misalia.basis.auth.AccessException when the server refuses the sign-in
     */
    default Object login(AccountStore account, Credentials credentials, int index, Object role,
            String application, boolean accept) {
        throw new UnsupportedOperationException("This command bus does not sign in");
    }

    /**
     * Signs in again under the account's name (an account that changed its own name or password),
     * with no MFA code (see {@link #login(AccountStore, Credentials, int, Object, String, boolean)}).
     */
    default Object login(com.misalia.basis.data.value.UserName name, Credentials credentials, Object role,
            String application, boolean accept) {
        return login(AccountStore.of(name.getName()), credentials, 0, role, application, accept);
    }

    /** The role that the current sign-in was asked for, as a new sign-in takes it back; null when none. */
    default Object getLoginContext() {
        return null;
    }

    /** The client program that the current sign-in is for, as a new sign-in takes it back; null when none. */
    default String getLoginTarget() {
        return null;
    }

    /** Ends the sign-in. */
    default void logout() {
        disconnect();
    }

    /** The account signed in, or given for the sign-in; null when none. */
    default AccountStore getAccount() {
        return null;
    }

    /** The account signed in, which the Browser's notice command loads the notices of. */
    default AccountStore getAccountStore() {
        return getAccount();
    }

    /** The account signed in, which the Contributor's notice command loads the notices of. */
    default AccountStore getTitleProvider() {
        return getAccount();
    }

    /** The account at the root of the session: the one signed in. */
    default AccountStore getRoot() {
        return getAccount();
    }

    /** How the signed-in account reaches the applications' documents: as root where its authority grants administration. */
    default com.misalia.app.persistence.store.access.AccessMode getAccessMode() {
        return com.misalia.app.persistence.store.access.AccessMode.of(getAuthority());
    }

    /** The role that the bus imposes on its client, such as a role of its own sign-in; null for the user's choice. */
    default Object getFixedRole() {
        return null;
    }

    /** What the client shows of its connection: the server's address; null when there is none. */
    default Object getConnectionData() {
        return null;
    }

    /** Whether the bus is signed in and may send, which the menu items follow. */
    default boolean isActive() {
        return isLoggedIn();
    }

    /** Whether the bus is busy with a request of its own; a bus that sends one request at a time never is. */
    default boolean isBusy() {
        return false;
    }

    /** The server's address as text (the spreadsheet link's server URL); null when there is none. */
    default String getContext() {
        final Object connection = getConnectionData();
        return connection == null ? null : connection.toString();
    }

    /** The server signs in only under a valid licence: signed in, the licence was valid. */
    default boolean hasValidLicense() {
        return isLoggedIn();
    }

    /** Signs out. */
    default void disconnect() {
    }

    /**
     * Attaches the client program's model (its application or contributor model) to the bus's
     * session, once the program has built it.
     */
    default void attach(final Object model) {
    }

    default void setModel(final Object model) {
        attach(model);
    }

    /** Sends the request with a listener, as {@link #send(Object, Configuration)} does. */
    default void execute(final Object request, final Configuration listener) {
        send(request, listener);
    }

    /**
     * Sends the request with a listener that is told when it starts, of the answer when the
     * answer is a result, and when it has finished, even by failing.
     *
     * @return the request as the server answered it
     */
    default <T> T send(final T request, final Configuration listener) {
        listener.onStart();
        try {
            final T answer = execute(request);
            if (answer instanceof OperationResult) {
                listener.onResult((OperationResult) answer);
            }
            return answer;
        } finally {
            listener.onFinish();
        }
    }
}
