/*
 * Serves the service provider's SAML metadata on GET: the string from Saml2.getSpMetadata is
 * written as a UTF-8 application/xhtml+xml body with status 200.
 */
package com.misalia.server.servlet.sso;

import com.misalia.security.authentication.Saml2;

import java.io.IOException;
import java.io.PrintWriter;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * SSO 設定メタデータを提供するServletです。
 *
 *
 */
@Singleton
public class SsoMetadataServlet extends HttpServlet {
	private final Provider<Saml2> samlProvider;

	/**
	 * サービス プロバイダを取得するためのプロバイダを与えて初期化します。
	 *
	 * @param samlProvider サービス プロバイダを取得するためのプロバイダ
	 */
	@Inject
	public SsoMetadataServlet(final Provider<Saml2> samlProvider) {
		this.samlProvider = samlProvider;
	}

	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException {
		response.setContentType("application/xhtml+xml");
		// Set before getWriter so the writer encodes in UTF-8.
		response.setCharacterEncoding("UTF-8");
		response.setStatus(HttpServletResponse.SC_OK);
		PrintWriter out = response.getWriter();
		out.write(samlProvider.get().getSpMetadata());
		out.flush();
		// Closing the writer completes the body; nothing more can be written to this response.
		out.close();
	}
}
