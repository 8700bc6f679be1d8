/*
 * Handles POSTs that carry a SAML response. A Saml2 instance from the provider processes the
 * response; a successful login yields an info alert naming the target, and any other outcome
 * yields a danger alert. The alert is stored in the session as REST_HEADER_MESSAGE, and the
 * browser is redirected to the spa_index route. GET is not supported and throws
 * UnsupportedOperationException.
 */
package com.misalia.server.servlet.sso;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.Alert;
import com.misalia.security.authentication.Saml2;
import com.misalia.security.authentication.AuthResult;
import com.misalia.server.servlet.ServletErrors;
import com.misalia.web.LocaleResolver;
import com.misalia.web.route.RouteTable;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * SSO のアサーション コンシューマー サービスを扱う Servlet です。
 *
 */
@Singleton
public class SsoAssertionConsumerServiceServlet extends HttpServlet {
	private static final Logger LOGGER =
			new Logger(SsoAssertionConsumerServiceServlet.class);

	private final Provider<Saml2> samlProvider;

	/**
	 * サービス プロバイダを取得するためのプロバイダインスタンスを指定して初期化します。
	 *
	 * @param samlProvider サービス プロバイダを取得するためのプロバイダ
	 */
	@Inject
	public SsoAssertionConsumerServiceServlet(final Provider<Saml2> samlProvider) {
		this.samlProvider = samlProvider;
	}

	@Override
	protected void doPost(final HttpServletRequest request,
			final HttpServletResponse response) throws IOException, ServletException {
		// Saml2 is fetched from the provider on each request rather than stored in this singleton
		// servlet.
		final Saml2 saml2 = samlProvider.get();
		try {
			saml2.handleResponse();
		} catch (Exception e) {
			// Any failure in handling the response ends the request as a ServletException, before
			// any session or redirect work.
			throw new ServletException(e);
		}
		// A response that the IdP did not authenticate fails without a login attempt.
		final AuthResult singleSignOnResult =
				saml2.isAuthenticated() ? saml2.authenticate() : AuthResult.failure(null, null);
		Alert restHeader;
		if (singleSignOnResult.success) {
			// The login target is the only argument of MSG_SSO_SUCCESS.
			Message successMsg = ServletErrors.getMessageWithArgs(
					ServletErrors.MSG_SSO_SUCCESS, singleSignOnResult.target);
			restHeader = Alert
					.info(successMsg.getText(LocaleResolver.resolve(request)));
		} else {
			Message failedMsg = ServletErrors.getMessageByCode(
					ServletErrors.MSG_SSO_FAILURE);
			restHeader = Alert
					.danger(failedMsg.getText(LocaleResolver.resolve(request)));
		}
		LOGGER.debug(restHeader.toString());
		// getSession() creates a session if none exists, so the alert is kept even without a prior
		// session.
		request.getSession().setAttribute(
				"REST_HEADER_MESSAGE", restHeader);

		// The target is the context path plus the spa_index route, so context /app with route
		// /index gives /app/index.
		response.sendRedirect(request.getContextPath()
				+ RouteTable.getInstance().getPath("spa_index"));
	}

	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) {
		throw new UnsupportedOperationException();
	}
}
