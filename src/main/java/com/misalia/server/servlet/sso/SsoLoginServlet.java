/*
 * Starts single sign-on on GET by fetching a Saml2 from the provider and calling loginRedirect;
 * this method itself does not use the request or response arguments.
 */
package com.misalia.server.servlet.sso;

import com.misalia.security.authentication.Saml2;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * single sign-on を呼び出すServletです。
 *
 *
 */
@Singleton
public class SsoLoginServlet extends HttpServlet {
	private final Provider<Saml2> samlProvider;

	/**
	 * インスタンスを構築します。
	 * @param samlProvider {@link Saml2} を提供するプロバイダ
	 */
	@Inject
	public SsoLoginServlet(final Provider<Saml2> samlProvider) {
		this.samlProvider = samlProvider;
	}

	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) {
		samlProvider.get().loginRedirect();
	}
}
