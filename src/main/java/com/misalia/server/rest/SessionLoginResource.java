package com.misalia.server.rest;

import static com.misalia.server.rest.RestMessages.GENERIC_ERROR_CODE;
import static com.misalia.server.rest.RestMessages.LOGIN_FAILED;
import static com.misalia.server.rest.RestMessages.LOGIN_SUCCESS;
import static com.misalia.server.rest.RestMessages.UNEXPECTED_ERROR;
import static com.misalia.server.rest.RestMessages.getMessage;

import com.misalia.basis.account.UserStore;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.Alert;
import com.misalia.rest.api.entity.LoginRequest;
import com.misalia.rest.api.entity.LoginResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.LoginService;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.authentication.AuthenticateFlow;
import com.misalia.security.authentication.AuthenticatorBinding;
import com.misalia.security.authentication.Saml2;
import com.misalia.security.authentication.login.DefaultLoginProcessorFactory;
import com.misalia.security.authentication.login.LoginProcessor;
import com.misalia.security.authentication.provider.Authenticator;
import com.misalia.web.LocaleResolver;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Attempts to authenticate a user through cookie-based sessions
 */
public class SessionLoginResource implements LoginService {
	
	/** Class logger */
	private static final Logger logger = new Logger(SessionLoginResource.class);
	
	private final UserStore settings;
	
	/** Primary authenticator that authenticates the user's credentials */
	private final Authenticator primaryAuthenticator;
	
	/** Secondary authenticator */
	private final Authenticator secondaryAuthenticator;
	
	/** Provider for SAML assertion processing object */
	private final Provider<Saml2> samlProvider;
	
	private final Provider<HttpServletRequest> requestProvider;
	private final Provider<HttpServletResponse> responseProvider;
	
	/** Flag that toggles whether a user will be authenticated by SAML 2.0 assertions */
	private final boolean useSaml;
	
	/** Flag that toggles whether a user will be authenticated by an LDAP server */
	private final boolean useLdap;
	
	/** The maximum duration that a session can be idle before expiring */
	private final int idleTimeout;
	
	/** The maximum duration that a session may exist */
	private final int absoluteTimeout;
	
	/**
	 * List of user account names for which system identity assertion is enforced.
	 */
	private final List<String> systemAccountNames;
	
	@Inject
	public SessionLoginResource(
			UserStore settings,
			Authenticator primaryAuthenticator,
			@AuthenticatorBinding Authenticator secondaryAuthenticator,
			Provider<Saml2> samlProvider,
			Provider<HttpServletRequest> requestProvider,
			Provider<HttpServletResponse> responseProvider,
			@Named("security.use_saml") boolean useSaml,
			@Named("security.use_ldap") boolean useLdap,
			@Named("security.idle_timeout") int idleTimeout,
			@Named("security.absolute_timeout") int absoluteTimeout,
			@Named("authentication.system_identity_assertion_enforcement_user_account_names") List<String> systemAccountNames
			) {
		
		this.settings = settings;
		this.primaryAuthenticator = primaryAuthenticator;
		this.secondaryAuthenticator = secondaryAuthenticator;
		this.samlProvider = samlProvider;
		this.requestProvider = requestProvider;
		this.responseProvider = responseProvider;
		this.useSaml = useSaml;
		this.useLdap = useLdap;
		this.idleTimeout = idleTimeout;
		this.absoluteTimeout = absoluteTimeout;
		this.systemAccountNames = systemAccountNames;
	}
	
	@Override
	public RestServiceResponse<LoginResponse> login(LoginRequest loginRequest) {
		HttpServletRequest httpRequest = requestProvider.get();
		HttpServletResponse httpResponse = responseProvider.get();
		
		logger.debug("SessionLogin#login() called");
		Locale language = LocaleResolver.resolve(httpRequest);
		// The context is cleared both on entry and in the finally block, so no value set earlier
		// remains during or after this login.
		RequestTrace.setUserName(""); // clear the diagnostic context
		
		LoginResponse loginResponse = null;
		
		try {
			// invalidate any existing sessions
			HttpSession session = httpRequest.getSession();
			// Invalidating and then creating a session gives the login a new session ID, so an ID
			// issued before login is not carried into the logged-in session.
			if(session != null) {
				session.invalidate();
				session = httpRequest.getSession(true);
			}
			
			// All authentication settings go to the login processor factory, which then builds a
			// processor that checks the account and password with the primary authenticator.
			LoginProcessor authCredentials = new DefaultLoginProcessorFactory(
					settings,
					samlProvider.get(),
					useSaml,
					useLdap,
					secondaryAuthenticator,
					systemAccountNames,
					loginRequest.userAccount(),
					loginRequest.password()
				)
				.createAuthenticator(primaryAuthenticator);
			
			// The two booleans and the two timeouts are passed by position, so their order must
			// match the AuthenticateFlow constructor.
			AuthResult result = new AuthenticateFlow(
				httpResponse,
				settings,
				true,
				language,
				httpRequest,
				authCredentials,
				false,
				idleTimeout,
				absoluteTimeout
				)
				.authenticate();
			
			if(result.success) {
				loginResponse = new LoginResponse(result.target.toString());
				Alert message = Alert.info(
					getMessage(
						LOGIN_SUCCESS,
						result.target
					)
					.getText(language)
				);
				
				// The success message is stored in the new session under the key
				// REST_HEADER_MESSAGE.
				httpRequest.getSession().setAttribute("REST_HEADER_MESSAGE", message);
			} else {
				// A failed login gives 401 with the LOGIN_FAILED text and no message parameter.
				throw new ServiceException(HttpServletResponse.SC_UNAUTHORIZED, getLocalizedText(LOGIN_FAILED, null, language));
			}
		} catch (OutOfMemoryError e) {
			// lack of memory
			e.printStackTrace();
			// Out-of-memory errors get only the generic message, with no exception detail in the
			// text.
			throw new ServiceException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, getLocalizedText(GENERIC_ERROR_CODE, null, language));
		} catch (Throwable t) {
			// ServiceException, including the 401 thrown above, passes through unchanged; any
			// other throwable becomes 500 with UNEXPECTED_ERROR and the throwable's message.
			if(t instanceof ServiceException) {
				throw (ServiceException) t;
			}
			t.printStackTrace();
			throw new ServiceException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, getLocalizedText(UNEXPECTED_ERROR, t.getMessage(), language));
		} finally {
			RequestTrace.setUserName("");
		}
		
		// loginResponse is never null here, since every failed path throws before this line.
		return RestServiceResponse.ok(loginResponse);
	}
	
	/**
	 * Gets localized text
	 * 
	 * @param code Message code
	 * @param messageParam Parameter to insert into the message
	 * @param language Language to localize for
	 * @return Localized text
	 */
	private String getLocalizedText(String code, Object messageParam, Locale language) {
		String text = null;
		Message message = null;
		
		// A null parameter selects the lookup without arguments; any other value is passed as the
		// single message argument.
		if(messageParam == null) {
			message = getMessage(code);
		}
		else {
			message = getMessage(code, messageParam);
		}
		
		text = message.getText(language);
		
		return text;
	}
}
