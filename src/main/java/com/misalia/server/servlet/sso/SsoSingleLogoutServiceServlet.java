package com.misalia.server.servlet.sso;

import com.misalia.security.authentication.SamlLogoutService;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * SSO を無効にするログアウトを処理する Servlet クラスです。
 *
 */
@Singleton
public class SsoSingleLogoutServiceServlet extends HttpServlet {
	private final Provider<SamlLogoutService> logoutProvider;

	/**
	 * ログアウトロジックを取得するためのプロバイダを指定して初期化します。
	 * @param logoutProvider ログアウトロジックを取得するためのプロバイダ
	 */
	@Inject
	public SsoSingleLogoutServiceServlet(final Provider<SamlLogoutService> logoutProvider) {
		this.logoutProvider = logoutProvider;
	}

	@Override
	protected void doGet(final HttpServletRequest request,
			final HttpServletResponse response) {
		// Only GET is handled. SamlLogoutService is taken from the provider on each request, and this
		// method does not touch the response.
		logoutProvider.get().processSingleLogout();
	}
}
