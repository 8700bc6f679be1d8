package com.misalia.client.command;

import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.AccessException;
import com.misalia.basis.auth.AuthenticationException;
import com.misalia.basis.auth.Credentials;
import com.misalia.basis.data.Payload;
import com.misalia.basis.server.CommandRequest;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.server.ServerObject;
import com.misalia.basis.ui.StatusMessage;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;
import com.misalia.client.connect.ServerUrlProvider;
import com.misalia.client.remote.RequestExecutor;
import com.misalia.client.remote.ServiceClient;
import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.flow.AuthorizationFlow;
import com.misalia.oauth.register.ClientRegistrationClient;
import com.misalia.oauth.register.ClientRegistrationResponse;
import com.misalia.transfer.ServerCall;
import com.misalia.userinfo.UserInfo;
import com.misalia.userinfo.UserInfoLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The command bus of a client program: signs in to the server that the user chose and posts each
 * request to the server's /Execute through a ServerCall. A server command travels in a
 * CommandRequest, and the filled command is handed back.
 */
public class RemoteCommandBus
    implements com.misalia.client.session.Session, com.misalia.client.session.AppSettings, ServiceClient, CommandExecutor,
        RequestExecutor {

    private static final Log LOG = LogFactory.getLog(RemoteCommandBus.class);

    private final ServerUrlProvider server;

    private final Session session = new Session();

    /** The account of the last password sign-in. */
    private AccountStore account;

    /** The password of the last password sign-in. */
    private Credentials credentials;

    /** The role and the client program of the last sign-in, as a new sign-in takes them back. */
    private Object loginRole;

    private String loginApplication;

    /** Told when a call fails. */
    private final WeakListenerRegistry errorListeners = new WeakListenerRegistry();

    /** Shows the status messages of a request that keeps them for display. */
    private final Payload display = new Payload() {
        @Override
        public void show(final StatusMessage message) {
            LOG.info(message);
        }
    };

    /**
     * @param server gives the server's URL
     * @param captions the client's captions; the bus itself shows none
     */
    public RemoteCommandBus(final ServerUrlProvider server, final Object captions) {
        this.server = server;
    }

    /**
     * Signs in to the server in the given role (one of Scopes.ROLES): registers the client,
     * runs the authorization flow in the browser and reads the user's information.
     */
    public void login(final String role) {
        final String issuer = server.getServerUrl();
        final ClientRegistrationResponse registration = ClientRegistrationClient.register(issuer, role);
        final TokenResponse token = new AuthorizationFlow(registration, issuer, role, 0).authorize();
        final UserInfo user = new UserInfoLoader(token, issuer).fetchUserInfo();
        session.login(registration, token, user, role);
        session.setReady(true);
    }

    /**
     * Signs in with the account's name and password, without a browser: registers the client in
     * the program's OAuth role (application, lower-cased), signs in to the server's session and
     * runs its authorize step (AuthorizationFlow.authorize(account, password)), then reads the
     * user's information. The bus has one server and no choice to accept: index and accept change
     * nothing here.
     *
     * @return role, in which the user now works
     * @throws AccessException when the server refuses (no licence, unknown account, wrong password)
     */
    @Override
    public Object login(final AccountStore account, final Credentials credentials, final int index,
            final Object role, final String application, final boolean accept) {
        final String scope = application.toLowerCase(Locale.ROOT);
        final String issuer = server.getServerUrl();
        try {
            final ClientRegistrationResponse registration = ClientRegistrationClient.register(issuer, scope);
            final TokenResponse token = new AuthorizationFlow(registration, issuer, scope, 0)
                .authorize(String.valueOf(account), String.valueOf(credentials));
            final UserInfo user = new UserInfoLoader(token, issuer).fetchUserInfo();
            session.login(registration, token, user, scope);
        } catch (final RuntimeException e) {
            throw new AuthenticationException(e.getMessage(), e);
        }
        session.setReady(true);
        this.account = account;
        this.credentials = credentials;
        this.loginRole = role;
        this.loginApplication = application;
        return role;
    }

    @Override
    public Object getLoginContext() {
        return loginRole;
    }

    @Override
    public String getLoginTarget() {
        return loginApplication;
    }

    @Override
    public AccountStore getAccount() {
        return account;
    }

    @Override
    public Credentials getPassword() {
        return credentials;
    }

    /** The server's address. */
    @Override
    public Object getConnectionData() {
        return server.getServerUrl();
    }

    @Override
    public void disconnect() {
        session.setLoggedIn(false);
        session.setReady(false);
    }

    @Override
    public void attach(final Object model) {
        session.setAttachment(model);
    }

    @Override
    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    public Session getSession() {
        return session;
    }

    /** The user info's subject: the account's id. */
    @Override
    public Object getAccountId() {
        return session.getUser();
    }

    @Override
    public Object getAccountName() {
        return session.getDisplayName();
    }

    /** The user info's authorized privileges, which the session keeps as its host. */
    @Override
    public Object getPrivileges() {
        return session.getHost();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T execute(final T request) {
        final ServerObject payload = request instanceof ServerObject
            ? (ServerObject) request
            : new CommandRequest((ServerCommand) request);
        // The transport takes no settings of its own.
        final ServerObject answer = new ServerCall<ServerObject>(
            session, getExecuteUrl(), null, payload, display, errorListeners).execute();
        if (answer instanceof CommandRequest && !(request instanceof CommandRequest)) {
            return (T) ((CommandRequest) answer).getCommand();
        }
        return (T) answer;
    }

    @Override
    public List<RequestRecord> getTasks() {
        return new ServerCall<ServerObject>(session, getExecuteUrl(), null, null, display, errorListeners).list();
    }

    private URL getExecuteUrl() {
        try {
            return new URL(server.getServerUrl() + "/Execute");
        } catch (MalformedURLException e) {
            throw new ServerException(e.getMessage());
        }
    }
}
