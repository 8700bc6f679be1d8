package com.misalia.server.rest;

import static com.misalia.server.rest.RestMessages.PASSWORDS_MISMATCH;
import static com.misalia.server.rest.RestMessages.PASSWORD_CHANGE_DENIED;
import static com.misalia.server.rest.RestMessages.PASSWORD_CHANGE_FAILED;
import static com.misalia.server.rest.RestMessages.PASSWORD_REQUIRED;
import static com.misalia.server.rest.RestMessages.getMessage;

import com.misalia.app.service.password.PasswordChangeService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.password.PasswordService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.text.StringUtil;
import com.misalia.basis.validation.PasswordValidator;
import com.misalia.rest.api.entity.ChangePasswordRequest;
import com.misalia.rest.api.entity.ValidationResponse;
import com.misalia.rest.api.service.ChangePasswordService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.session.CurrentUserResolver;
import com.misalia.web.LocaleResolver;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Implementation of the operation to change password.
 * </p>
 * 
 */
public class ChangePasswordResource implements ChangePasswordService {

	/** The logger to log the execution. */
	private static final Logger logger = new Logger(ChangePasswordResource.class);

	final static Log commonsLogger = LogFactory.getLog(ChangePasswordResource.class);

	/** The HTTP request provider. */
	private final Provider<HttpServletRequest> requestProvider;

	/** The configuration of the application. */
	final PasswordService configuration;

	/** The password service. */
	private final PasswordChangeService passwordHistory;

	/** The validator of password. */
	final PasswordValidator validator;

	/**
	 * <p>Creates a new instance.</p>
	 *
	 * @param requestProvider
	 *        The HTTP session request.
	 * @param configuration
	 *        The configuration of the application.
	 * @param passwordHistory
	 *        the password service
	 * @param validator
	 *        The validator of password.
	 */
	@Inject
	public ChangePasswordResource(
		final Provider<HttpServletRequest> requestProvider,
		final PasswordService configuration,
		final PasswordChangeService passwordHistory,
		 final PasswordValidator validator) {
		this.requestProvider = requestProvider;
		this.configuration = configuration;
		this.passwordHistory = passwordHistory;
		this.validator = validator;
	}

		/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.misalia.rest.api.service.ChangePasswordService#changePassword(com.misalia
	 * .rest.api.entity.ChangePasswordRequest)
	 */
	public RestServiceResponse<ValidationResponse> changePassword(final ChangePasswordRequest request) {
		logger.debug("ChangePassword#changePassword() called");

		// 1. Get the HTTP session request
		// 2. Check if the new password and the re-entered password match
		// 3. Apply for changing password
		// 4. Return response
		final HttpServletRequest httpRequest = this.requestProvider.get();
		final Locale language = LocaleResolver.resolve(httpRequest);
		final Map<String, String> validationResult = new HashMap<>();
		// Each empty field gets its own PASSWORD_REQUIRED entry keyed by field name, so all empty
		// fields are reported at once.
		if (StringUtil.isEmpty(request.oldPassword())) {
			validationResult.put("oldPassword", getMessage(PASSWORD_REQUIRED).getText(language));
		}
		if (StringUtil.isEmpty(request.newPassword())) {
			validationResult.put("newPassword", getMessage(PASSWORD_REQUIRED).getText(language));
		}
		if (StringUtil.isEmpty(request.retypedNewPassword())) {
			validationResult.put("retypedNewPassword", getMessage(PASSWORD_REQUIRED).getText(language));
		}
		// The mismatch is checked only when both fields are filled, so it never overwrites a
		// PASSWORD_REQUIRED entry for retypedNewPassword.
		if (!StringUtil.isEmpty(request.newPassword()) && !StringUtil.isEmpty(request.retypedNewPassword())
		        && !request.newPassword().equals(request.retypedNewPassword())) {
			validationResult.put("retypedNewPassword", getMessage(PASSWORDS_MISMATCH).getText(language));
		}
		// Any field error stops here with 400, returning the per-field map together with the
		// PASSWORD_CHANGE_FAILED text.
		if (validationResult.size() > 0) {
			return RestServiceResponse.status(ValidationResponse.failure(validationResult, 
				getMessage(PASSWORD_CHANGE_FAILED).getText(language)), HttpURLConnection.HTTP_BAD_REQUEST);
		}

		// Check Password Change Denied
		final AuthResult authContext = CurrentUserResolver.resolveCurrentUser(httpRequest);
		if (!authContext.success) {
			throw new ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
		}
		
		// Denial is checked only after input validation passes. The map is empty at this point, so
		// the 400 response carries only the PASSWORD_CHANGE_DENIED text.
		if (passwordHistory.isChangeDenied(authContext.target)) {
			return RestServiceResponse.status(ValidationResponse.failure(validationResult,
				getMessage(PASSWORD_CHANGE_DENIED).getText(language)), HttpURLConnection.HTTP_BAD_REQUEST);
		}
		// The change is attempted only when all fields are valid and changes are not denied for
		// this account.
		return applyPasswordChange(authContext, request, language);
	}

	/**
	 * Applies for changing password
	 * 
	 * @param authContext
	 *        the authentication information context
	 * @param language
	 *        the language
	 * @param request
	 *        password change request
	 * @return validation response
	 */
	private RestServiceResponse<ValidationResponse> applyPasswordChange(
		final AuthResult authContext,
		final ChangePasswordRequest request,
		final Locale language) {

		// The task receives this resource, the authentication context, the language and the
		// request.
		final ChangePasswordTask task = new ChangePasswordTask(this, authContext, language, request);

		// The task runs inside a transaction and leaves its result in task.result, which is read
		// after runWork returns.
		ServiceLocator.get(SessionRunner.class).runWork(task);

		return task.result;
	}
}
