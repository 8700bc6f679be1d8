/*
 * Request-scoped wrapper around the OneLogin SAML toolkit that drives login at the IdP, logout,
 * single logout and the handling of IdP responses. The constructor sets the SP entity id and the
 * ACS and SLS URLs from the current request, then builds an Auth whose message factory rewrites
 * incoming URLs to HTTPS when that is forced. After handleResponse, isAuthenticated decides
 * whether authenticate runs an AuthenticateFlow and stores a SamlSessionKey in the user context.
 * handleSingleLogout later rebuilds that key to find and invalidate the context. Every public
 * method throws when SAML is disabled, because auth is then null.
 */
package com.misalia.security.authentication;

import com.google.inject.servlet.RequestScoped;
import com.onelogin.saml2.Auth;
import com.onelogin.saml2.exception.SettingsException;
import com.onelogin.saml2.logout.LogoutRequest;
import com.onelogin.saml2.logout.LogoutRequestParams;
import com.onelogin.saml2.settings.Saml2Settings;
import com.onelogin.saml2.settings.SettingsBuilder;
import com.misalia.basis.account.UserStore;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.security.authentication.login.DefaultLoginProcessorFactory;
import com.misalia.security.authentication.provider.Authenticator;
import com.misalia.security.authentication.provider.UserNameAuthenticator;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.web.LocaleResolver;
import com.misalia.web.route.RouteTable;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SAML 2.0.
 *
 */
@RequestScoped
public class Saml2 {
	private static final Log log = LogFactory.getLog(Saml2.class);
	/**
	 * Session attribute marking a login completed through SAML; authenticate sets it, and logout
	 * removes it, skipping the IdP logout when it is absent.
	 */
	private static final String samlLoginAttribute = "saml_login";
	private final Authenticator authenticator;
	private final boolean forceHttps;
	private final boolean useSaml;
	private final boolean useLdap;
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final int idleTimeout;
	private final int absoluteTimeout;
	private final UserStore userInfoProvider;
	private final Auth auth;
	
	/**
	 * Only passed on to DefaultLoginProcessorFactory when authenticate builds the login processor.
	 */
	private final List<String> accountNames;

	@Inject
	public Saml2(@AuthenticatorBinding Authenticator authenticator,
			@Named("security.force_https") boolean forceHttps,
			@Named("security.use_saml") boolean useSaml,
			@Named("security.use_ldap") boolean useLdap,
			@Named("security.saml2_settings") Map<String, Object> settings,
			@Named("security.idle_timeout") int idleTimeout,
			@Named("security.absolute_timeout") int absoluteTimeout,
			@Named("authentication.system_identity_assertion_enforcement_user_account_names") List<String> accountNames,
			UserStore userInfoProvider,
			HttpServletRequest request,
			HttpServletResponse response) {
		this.authenticator = authenticator;
		this.forceHttps = forceHttps;
		this.useSaml = useSaml;
		this.useLdap = useLdap;
		this.idleTimeout = idleTimeout;
		this.absoluteTimeout = absoluteTimeout;
		this.accountNames = accountNames;
		this.userInfoProvider = userInfoProvider;
		this.request = request;
		this.response = response;

		// With SAML off no settings are read and auth stays null, which is why each public method
		// checks useSaml first.
		if (!this.useSaml) {
			this.auth = null;
			return;
		}

		try {
			final String sp = this.buildServiceProviderUrl();
			final var routeTable = RouteTable.getInstance();
			// The injected map is modified in place, and put overwrites any configured values for
			// these three keys.
			settings.put("onelogin.saml2.sp.entityid", sp);
			// Route paths are appended to the SP base URL, so the ACS and SLS URLs share the
			// entity id's scheme and host.
			settings.put("onelogin.saml2.sp.assertion_consumer_service.url",
					sp + routeTable.getPath("sso_acs"));
			settings.put("onelogin.saml2.sp.single_logout_service.url",
					sp + routeTable.getPath("sso_sls"));
			final Saml2Settings saml2Settings = new SettingsBuilder()
					.fromValues(settings).build();

			this.auth = new Auth(saml2Settings, request, response);
			// Incoming responses and logout messages are then validated against the HTTPS-adjusted
			// URL, consistent with the entity id set above.
			this.auth.setSamlMessageFactory(new SamlRequestFactory(this, request));
		} catch (SettingsException ex) {
			ex.printStackTrace();
			log.error(ex.getMessage());
			// Rethrown unchecked so that no instance exists with auth unset.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Redirects to the login of the IdP.
	 */
	public void loginRedirect() {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		try {
			// The current request URL, adjusted to HTTPS when forced, is the return target handed
			// to the IdP.
			this.auth.login(this.getCurrentRequestUrl());
		} catch (SettingsException | IOException ex) {
			ex.printStackTrace();
			log.error(ex.getMessage());
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Logout from the IdP.
	 *
	 * @return Target URL. When null, the JSON response.
	 */
	public String logout() {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		final HttpSession session = request.getSession();
		// A null result tells the caller to answer with JSON instead of redirecting, here when the
		// user did not log in through SAML.
		if (session == null || session.getAttribute(samlLoginAttribute) == null) {
			return null;
		}
		if (this.auth.getSettings().getIdpSingleLogoutServiceUrl() == null) {
			return null;
		}
		try {
			// With stay set to true the toolkit returns the IdP logout URL instead of redirecting,
			// so the caller performs the redirect.
			return this.auth.logout(this.getCurrentRequestUrl(), new LogoutRequestParams(), true);
		} catch (SettingsException | IOException ex) {
			ex.printStackTrace();
			log.error(ex.getMessage());
			throw new RuntimeException(ex);
		} finally {
			// Runs even when building the logout fails, so the marker is always gone afterwards.
			session.removeAttribute(samlLoginAttribute);
		}
	}

	/**
	 * Processes the logout request or response from the IdP and redirects to the
	 * context root.
	 */
	public void handleSingleLogout() {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		try {
			// Validates and handles the incoming logout message from the IdP.
			this.auth.processSLO();
 
			final Exception e = this.auth.getLastValidationException();
			if (e != null) {
				// A validation failure is rethrown here so that the catch below logs it and wraps
				// it like any other error.
				throw e;
			}
			final String logoutReq = this.auth.getLastRequestXML();
			if (logoutReq != null) {				
				// NameID and first session index rebuild the same key that authenticate stored, so
				// the matching user context can be found.
				final String nameId = LogoutRequest.getNameId(logoutReq);
				final List sessionIndexes = LogoutRequest.getSessionIndexes(logoutReq);
				// With no session index the key holds null, which matches only if authenticate
				// also stored a null index.
				final String sessionIndex = sessionIndexes.size() > 0 ?
						(String)sessionIndexes.get(0) :
						null;
				final SamlSessionKey sessionKey = new SamlSessionKey(
						auth.getSettings().getIdpEntityId(),
						nameId,
						sessionIndex);
				final String userContextId = UserContextManager.getContextId(sessionKey);
				if (userContextId != null) {
					UserContextManager.invalidate(userContextId);
				} else {
					log.info("There is no UserContext for SAML Session Key: " + sessionKey);
				}
			}

			// processSLO may already have redirected, and a second sendRedirect on a committed
			// response would throw IllegalStateException.
			if (!this.response.isCommitted()) {
				this.response.sendRedirect(this.request.getContextPath() + "/");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex.getMessage());
			throw new RuntimeException(ex);
		} finally {
			// getSession(false) removes the marker without creating a new session.
			final HttpSession session = this.request.getSession(false);
			if (session != null) {
				session.removeAttribute(samlLoginAttribute);				
			}
		}
	}

	/**
	 * Processes the authentication response from the IdP.
	 */
	public void handleResponse() throws Exception {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		// Must run before isAuthenticated, getNameId and authenticate, which read the state this
		// call leaves in auth.
		this.auth.processResponse();
	}

	/**
	 * Authentication is not completed depending on handleResponse(). When true,
	 * proceed with authenticate(); when false, do getLastErrorReason().
	 *
	 * @return True if authentication is confirmed to be completed at the IdP.
	 */
	public boolean isAuthenticated() {
		if (!useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		return this.auth.isAuthenticated();
	}

	/**
	 * @return The reason of the last error.
	 */
	public String getLastErrorReason() {
		if (!useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		return this.auth.getLastErrorReason();
	}

	public String getNameId() {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		return this.auth.getNameId();
	}

	/**
	 * Authenticates the user confirmed by the IdP and associates the SAML session
	 * with the user context.
	 *
	 * @return Authentication result.
	 */
	public AuthResult authenticate() {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		// Clears the traced user name; AuthenticateFlow sets it again when a user context is
		// found.
		RequestTrace.setUserName("");
		final var loginProcessor = new DefaultLoginProcessorFactory(this.userInfoProvider, this, this.useSaml,
				this.useLdap, this.authenticator, this.accountNames).createAuthenticator(
				new UserNameAuthenticator(this.userInfoProvider));
		// loginEnforceable is true and enforceable is false; authenticate first reuses the user
		// context named by the cookie and otherwise logs in through the processor.
		final AuthResult result = new AuthenticateFlow(this.response, this.userInfoProvider, //
				true, LocaleResolver.resolve(this.request), this.request, loginProcessor, false, //
				this.idleTimeout, this.absoluteTimeout)//
				.authenticate();
		if (result.success) {
			// Associate the saml session with the userContext.
			final SamlSessionKey samlSession = new SamlSessionKey(
					auth.getSettings().getIdpEntityId(),
					auth.getNameId(),
					auth.getSessionIndex());
			log.info("Added SAML Session Key to UserContext: " + samlSession);
			// Stored under the new context id, so UserContextManager.getContextId can map the SAML
			// session back to it.
			UserContextManager.addUserData(result.userContextId, samlSession);

			final HttpSession session = this.request.getSession();
			if (session != null) {
				// Only the presence of the attribute matters; logout checks it against null.
				session.setAttribute(samlLoginAttribute, 1);
			}
		}
		return result;
	}

	/**
	 * Get SP Metadata.
	 *
	 * @return The XML document in human-readable format as a text string.
	 */
	public String getSpMetadata() {
		if (!this.useSaml) {
			throw new RuntimeException("SAML is not enabled.");
		}
		final Saml2Settings saml2Settings = auth.getSettings();
		try {
			// Metadata is generated from the settings the constructor built, including the SP
			// URLs.
			return saml2Settings.getSPMetadata();
		} catch (CertificateEncodingException ex) {
			ex.printStackTrace();
			log.error(ex.getMessage());
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Get the host and the context path.
	 *
	 * @return The current URL of this application up to the context path.
	 */
	private String buildServiceProviderUrl() {
		final StringBuffer requestURL = this.request.getRequestURL();
		return this.enforceHttps(
				requestURL.substring(0, requestURL.lastIndexOf(this.request.getRequestURI()))
						+ this.request.getContextPath());
	}

	/**
	 * @return The URL of the current request.
	 */
	private String getCurrentRequestUrl() {
		return this.enforceHttps(this.request.getRequestURL().toString());
	}

	/**
	 * Replaces http:// with https:// when HTTPS is forced.
	 *
	 * @param url The potentially not HTTPS URL.
	 * @return The URL that must also be consistent with the entityID.
	 */
	final String enforceHttps(final String url) {
		return this.forceHttps && url.startsWith("http://") ? url.replace("http://", "https://") : url;
	}
}
