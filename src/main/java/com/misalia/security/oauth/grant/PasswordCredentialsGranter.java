/*
 * Handles the "password" grant after AbstractGranter has authenticated the client. doGrant parses
 * the requested scope and requires it to be webapi and within the client's registration. It then
 * checks the username and password through a PasswordAuthenticationTask run under TaskContext,
 * builds an AccessToken with two fresh ids and returns its id-token response. The token is stored
 * in the client's user context, which is created and bound to the client on the client's first
 * grant and reused only for the same user. The token's key is then cached in the key repository.
 */
package com.misalia.security.oauth.grant;

import com.nimbusds.jose.JOSEException;
import com.misalia.basis.account.UserStore;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.task.TaskContext;
import com.misalia.security.authentication.AuthenticatorBinding;
import com.misalia.security.authentication.provider.Authenticator;
import com.misalia.security.oauth.OAuthMessages;
import com.misalia.security.oauth.client.ClientAuthenticator;
import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.TokenPubicKeyRepository;
import com.misalia.security.oauth.token.TokenScope;
import com.misalia.security.oauth.token.TokenException;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PasswordCredentialsGranter extends AbstractGranter {
    private static final Log log = LogFactory.getLog(PasswordCredentialsGranter.class);

    /**
     * Lifetime handed to each AccessToken this granter builds.
     */
    private final int tokenExpirationMillis;

    final boolean useSaml;
    final boolean useLdap;
    final Authenticator primaryAuthenticator;
    final Authenticator secondaryAuthenticator;
    final UserStore userRepository;
    /**
     * These timeouts are used only when a client's first grant creates its ad hoc context.
     */
    private final int idleTimeoutMinutes;
    private final int absoluteTimeoutMinutes;
    final List<String> systemAssertionUserAccountNames;

    @Inject
    public PasswordCredentialsGranter(
            ClientAuthenticator clientAuthenticator,
            TokenPubicKeyRepository tokenKeyRepository,

            Provider<HttpServletRequest> requestProvider,
            @Named("security.force_https") boolean forceHttps,

            @Named("security.oauth_token_expiration_mill_second") int tokenExpirationMillis,
            @Named("security.use_saml") boolean useSaml,
            @Named("security.use_ldap") boolean useLdap,
            @AuthenticatorBinding Authenticator primaryAuthenticator,
            Authenticator secondaryAuthenticator,
            UserStore userRepository,

            @Named("security.idle_timeout") int idleTimeoutMinutes,
            @Named("security.absolute_timeout") int absoluteTimeoutMinutes,
            @Named("authentication.system_identity_assertion_enforcement_user_account_names") List<String> systemAssertionUserAccountNames
    ) {
        super(clientAuthenticator, tokenKeyRepository, requestProvider, forceHttps);

        this.tokenExpirationMillis = tokenExpirationMillis;
        this.useSaml = useSaml;
        this.useLdap = useLdap;
        this.primaryAuthenticator = primaryAuthenticator;
        this.secondaryAuthenticator = secondaryAuthenticator;
        this.userRepository = userRepository;

        this.idleTimeoutMinutes = idleTimeoutMinutes;
        this.absoluteTimeoutMinutes = absoluteTimeoutMinutes;
        this.systemAssertionUserAccountNames = systemAssertionUserAccountNames;
    }

    @Override
    @SneakyThrows
    protected Map<String, Object> doGrant(ClientRegistration clientRegistration, final Map<String, Object> params) {
        // An absent username or password arrives as null and goes to authenticateUser unchecked.
        final String username = (String) params.get("username");
        final String password = (String) params.get("password");

        final TokenScope requestedScope;
        try {
            // A scope that TokenScope can't parse is answered with 400 and the parser's own error.
            requestedScope = new TokenScope((String) params.get("scope"));
        } catch (TokenException e) {
            throw new GrantException(HttpServletResponse.SC_BAD_REQUEST, e.getError());
        }
        // Only the webapi scope is granted here, matching fromMetadata's rule that ties webapi to
        // the password grant.
        if (!requestedScope.isWebApi()) {
            log.info("Invalid request scope: " + requestedScope.toString());
            throw new GrantException(HttpServletResponse.SC_BAD_REQUEST, OAuthMessages.getMessage(OAuthMessages.INVALID_SCOPE_REQUEST));
        }
        // Every requested scope name must be in the client's registered scope; the error quotes
        // the raw requested string.
        if (!clientRegistration.allowsScope(requestedScope)) {
            throw new GrantException(HttpServletResponse.SC_BAD_REQUEST, OAuthMessages.formatMessage(OAuthMessages.SCOPE_NOT_ALLOWED, (String) params.get("scope")));
        }
        AssertedUser assertedUser = authenticateUser(username, password);
        // A failed login gets the same 400 and message as a rejected scope.
        if (assertedUser == null) {
            log.info("Asserter Unknown: " + username);
            throw new GrantException(HttpServletResponse.SC_BAD_REQUEST, OAuthMessages.getMessage(OAuthMessages.INVALID_SCOPE_REQUEST));
        }

        AccessToken token = null;
        try {
            // Two fresh values from UserContextManager become the token's first two arguments.
            String[] ids = UserContextManager.generateTokens(2);
            token = new AccessToken(
                    ids[0],
                    ids[1],
                    clientRegistration.getId(),
                    requestedScope,
                    assertedUser.userId(),
                    assertedUser.userAccountName(),
                    assertedUser.authorization(),

                    tokenExpirationMillis
            );
        } catch (JOSEException e) {
            // The exception is only logged here; the null check below turns it into a 400.
            log.error("Token Initialize Error", e);
        }
        if (token == null) {
            throw new GrantException(HttpServletResponse.SC_BAD_REQUEST, OAuthMessages.getMessage(OAuthMessages.INVALID_SCOPE_REQUEST));
        }

        Map<String, Object> response;
        try {
            // The response is built before the context checks, from the request's base URL, which
            // getBaseUrl switches to https when forced.
            response = token.buildIdToken(this.getBaseUrl(), null);
        } catch (JOSEException e) {
            throw new GrantException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, OAuthMessages.formatMessage(OAuthMessages.TOKEN_ERROR, e.getMessage()));
        }

        UserInfo userInfo = new UserInfo(assertedUser.userId(), assertedUser.userAccountName(), assertedUser.authorization());
        // A client that signed in before takes its new token into its own context, where the refresh
        // grant and the revocation find the client's tokens; that context is its first user's.
        String cid = UserContextManager.getContextId(clientRegistration);
        // First grant for this client: a new ad hoc context is created for the user, and the
        // client is bound to it so that getContextId finds it next time.
        if (cid == null) {
            cid = UserContextManager.createAdhoc(idleTimeoutMinutes, absoluteTimeoutMinutes, userInfo);
            UserContextManager.bindGlobalData(cid, clientRegistration);
        } else if (!assertedUser.userId().equals(UserContextManager.getUserInfo(cid).userId())) {
            throw new GrantException(HttpServletResponse.SC_UNAUTHORIZED, OAuthMessages.getMessage(OAuthMessages.UNAUTHORIZED_CLIENT));
        }
        UserContextManager.addUserData(cid, token);

        // The key is cached and the issue logged only after the token is stored in the context.
        tokenKeyRepository.cacheKey(token);
        MessageLogger.log(log, OAuthMessages.messages.format(OAuthMessages.TOKEN_ISSUED_LOG, token.describe()));
        return response;
    }

    @Override
    protected String getGrantType() {
        // AbstractGranter.supportsGrantType compares against this value, which is also one that
        // fromMetadata keeps in grant_types.
        return "password";
    }

    // runs the credential check as a task and returns the user it asserted, or null
    private AssertedUser authenticateUser(String username, String password) {
        // The task gets this granter and the credentials; its assertedUser field is read once
        // TaskContext.run returns.
        PasswordAuthenticationTask task = new PasswordAuthenticationTask(this, username, password);
        TaskContext.run(task);
        return task.assertedUser;
    }
}
