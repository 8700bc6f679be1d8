package com.misalia.security.authentication;

import com.onelogin.saml2.authn.SamlResponse;
import com.onelogin.saml2.factory.SamlMessageFactory;
import com.onelogin.saml2.http.HttpRequest;
import com.onelogin.saml2.logout.LogoutRequest;
import com.onelogin.saml2.logout.LogoutResponse;
import com.onelogin.saml2.settings.Saml2Settings;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates SAML messages from the request with the URL adjusted to HTTPS when forced.
 *
 */
class SamlRequestFactory implements SamlMessageFactory {
	final HttpServletRequest servletRequest;
	final Saml2 saml2;

	SamlRequestFactory(Saml2 saml2, HttpServletRequest servletRequest) {
		this.saml2 = saml2;
		this.servletRequest = servletRequest;
	}

	@Override
	public SamlResponse createSamlResponse(
			Saml2Settings settings, 
			HttpRequest request) throws Exception {

		// Validation compares the message destination with this URL, so it gets the same HTTPS
		// adjustment as the ACS and SLS URLs in the settings.
		return SamlMessageFactory.super.createSamlResponse(settings, withServiceUrl(request));
	}

	@Override
	public LogoutRequest createIncomingLogoutRequest(
			Saml2Settings settings, 
			HttpRequest request) throws Exception {

		return SamlMessageFactory.super.createIncomingLogoutRequest(settings, withServiceUrl(request));
	}

	@Override	
	public LogoutResponse createIncomingLogoutResponse(
			Saml2Settings settings, 
			HttpRequest request) throws Exception {

		return SamlMessageFactory.super.createIncomingLogoutResponse(settings, withServiceUrl(request));
	}

	/**
	 * Copies the request with the adjusted URL and the raw query string of the servlet request.
	 *
	 * @param request
	 * @return The adjusted request.
	 */
	private HttpRequest withServiceUrl(HttpRequest request) {
			// The servlet's raw query string is kept so that signatures on redirect-binding
			// messages are checked against the query exactly as received.
			return new HttpRequest(
				saml2.enforceHttps(request.getRequestURL()),
			                        request.getParameters(),
			                        servletRequest.getQueryString());
	}
}
