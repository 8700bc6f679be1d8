/*
 * Holds the mutable state of one signed-in user: identity, authentication scheme and state,
 * readiness, an untyped attachment and two byte counters. login stores the three objects from a
 * connection and derives the operation, scheme, user and host from them. Each field also has its
 * own setter, so state can differ from those objects after login. matchesUser and requireLogin are
 * the checks other code can run against it.
 */
package com.misalia.client;

import com.misalia.basis.auth.AuthScheme;
import com.misalia.basis.auth.AuthState;
import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.register.ClientRegistrationResponse;
import com.misalia.userinfo.UserInfo;

public class Session {
    private String operation;
    private String host;
    private String user;
    private AuthScheme authScheme;
    private AuthState authState;
    private boolean loggedIn;
    private Object attachment;
    /**
     * Never null, because the constructor sets both counters and only resetState replaces them.
     */
    private ByteCounter pending;
    private ByteCounter completed;
    private boolean ready;

    private ClientRegistrationResponse target;
    private TokenResponse source;
    private UserInfo credentials;

    public Session() {
        this.pending = new ByteCounter();
        this.completed = new ByteCounter();
    }

    /**
     * Needs non-null operation and credentials, since it calls methods on both. loggedIn becomes
     * true and ready false, so readiness must be set again after each login.
     */
    public void login(
            final ClientRegistrationResponse target,
            final TokenResponse source,
            final UserInfo credentials,
            final String operation) {
        this.target = target;
        this.source = source;
        this.credentials = credentials;

        // toUpperCase uses the default locale: get becomes GET, though letters such as i may map
        // differently under some locales.
        setOperation(operation.toUpperCase());
        setLoggedIn(true);
        setReady(false);
        setAuthScheme(AuthScheme.fromName(credentials.getDisplayName()));
        // user is the subject, which matchesUser compares later; host is taken from the authorized
        // privileges.
        setUser(credentials.getSubject());
        setHost(credentials.getAuthorizedPrivileges());
    }

    /** The signed-in user's display name (the account name); null before sign-in. */
    public String getDisplayName() {
        return null == credentials ? null : credentials.getDisplayName();
    }

    public void setOperation(final String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return this.operation;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public String getHost() {
        return this.host;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public String getUser() {
        return this.user;
    }

    public void setAuthScheme(final AuthScheme scheme) {
        this.authScheme = scheme;
    }

    public AuthScheme getAuthScheme() {
        return this.authScheme;
    }

    public void setAuthState(final AuthState authState) {
        this.authState = authState;
    }

    public AuthState getAuthState() {
        return this.authState;
    }

    public void setLoggedIn(final boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * True only when both subjects are non-null and equal, so before user is set it is false for
     * every argument.
     */
    public boolean matchesUser(final UserInfo user) {
        if (user == null) {
            return false;
        }

        final String thisUser = getUser();
        final String otherUser = user.getSubject();

        return thisUser != null && otherUser != null && thisUser.equals(otherUser);
    }

    /**
     * Checks only the flag, not whether credentials are present.
     */
    public void requireLogin() {
        if (!this.loggedIn) {
            throw new IllegalStateException("Not logged in.");
        }
    }

    /**
     * The session neither reads nor types the attachment.
     */
    public void setAttachment(final Object attachment) {
        this.attachment = attachment;
    }

    public Object getAttachment() {
        return this.attachment;
    }

    public ByteCounter getPending() {
        return this.pending;
    }

    public ByteCounter getCompleted() {
        return this.completed;
    }

    /**
     * Installs new counters instead of clearing the old ones, so a counter got earlier from
     * getPending or getCompleted keeps what it held and is no longer the session's.
     */
    public void resetState() {
        this.pending = new ByteCounter();
        this.completed = new ByteCounter();
    }

    public void setReady(final boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void setTarget(final ClientRegistrationResponse target) {
        this.target = target;
    }

    public ClientRegistrationResponse getTarget() {
        return this.target;
    }

    public void setSource(final TokenResponse source) {
        this.source = source;
    }

    public TokenResponse getSource() {
        return this.source;
    }

    /**
     * Unlike login, this leaves user, host and auth scheme as derived from the earlier
     * credentials.
     */
    public void setCredentials(final UserInfo credentials) {
        this.credentials = credentials;
    }

    public UserInfo getCredentials() {
        return this.credentials;
    }
}
