package com.misalia.server.servlet.sso;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.RestHeaderMessage;
import com.misalia.security.authentication.Saml2;
import com.misalia.security.authentication.SsoResult;
import com.misalia.server.servlet.ServletErrors;
import com.misalia.web.LocaleResolver;
import com.misalia.web.route.RouteTable;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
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
			final HttpServletResponse response) throws IOException {
		// Only POST is handled. Saml2 is taken from the provider on each request.
		final SsoResult singleSignOnResult =
				samlProvider.get().processResponse();
		RestHeaderMessage restHeader;
		// On success, the subject is passed as the message argument. On failure, a fixed message
		// is used.
		if (singleSignOnResult.success) {
			Message successMsg = ServletErrors.getMessageWithArgs(
					ServletErrors.MSG_SSO_SUCCESS, singleSignOnResult.subject);
			restHeader = RestHeaderMessage
					.info(successMsg.getText(LocaleResolver.resolve(request)));
		} else {
			Message failedMsg = ServletErrors.getMessageByCode(
					ServletErrors.MSG_SSO_FAILURE);
			restHeader = RestHeaderMessage
					.error(failedMsg.getText(LocaleResolver.resolve(request)));
		}
		LOGGER.debug(restHeader.toString());
		// The header is kept in the session, which is created if needed, because request
		// attributes do not survive the redirect below.
		request.getSession().setAttribute(
				"REST_HEADER_MESSAGE", restHeader);

		// Both outcomes redirect to the spa_index route under the context path.
		response.sendRedirect(request.getContextPath()
				+ RouteTable.getInstance().getPath("spa_index"));
	}

	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) {
		// GET is rejected with an exception, not a status code.
		throw new UnsupportedOperationException();
	}
}
