/*
 * Performs application logout by invalidating the user context named by the request and clearing
 * its cookie. When SAML is enabled it then asks Saml2 for an IdP logout URL. Single-logout
 * callbacks from the IdP go directly to Saml2.handleSingleLogout.
 */
package com.misalia.security.authentication;

import com.google.inject.servlet.RequestScoped;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@RequestScoped
public class SamlLogoutService {
	private final boolean useSaml;
	private final Saml2 saml2;
	private final HttpServletRequest request;
	private final HttpServletResponse response;

	@Inject
	public SamlLogoutService(@Named("security.use_saml") boolean useSaml,
			Saml2 saml2, HttpServletRequest request, HttpServletResponse response) {
		this.useSaml = useSaml;
		this.saml2 = saml2;
		this.request = request;
		this.response = response;
	}

	public String logout() {
    	// Runs before the SAML step, so the local context is dropped even if Saml2.logout throws.
    	this.clearUserContext();
		String samlTarget = null;
		if (this.useSaml) {
			// Null means there is no IdP redirect and the caller responds directly.
			samlTarget = this.saml2.logout();
		}
		// Resets the traced user name once logout is done.
		RequestTrace.setUserName("");
		return samlTarget;
	}

	public void processSingleLogout() {
		// Not guarded by useSaml; Saml2 itself throws when SAML is disabled.
		this.saml2.handleSingleLogout();
		RequestTrace.setUserName("");
	}

	private void clearUserContext() {
        final UserInfo userInfo = UserContextManager.getUserInfoFromRequest(request);
        if (userInfo != null) {
        	// Set before invalidation so the logout itself is traced under the user's name.
        	RequestTrace.setUserName(userInfo.userAccountName().toString());
        }
        // Clear user context from user context table.
        UserContextManager.invalidateRequest(request);
        // Clear the cookie.
        UserContextManager.clearCookie(this.request, this.response);        
	}
}
