/*
 * Contract for a login processor that is wired through setters, then authenticates a request or
 * issues a challenge. Its default verifyMfa checks a time-based code from a request header against
 * the user's stored MFA secret and reports whether MFA is still required.
 */
package com.misalia.security.authentication.login;

import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.misalia.app.core.model.user.MfaSettings;
import com.misalia.app.core.model.user.MfaSettingsService;
import com.misalia.app.core.model.user.User;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.text.StringUtil;
import com.misalia.security.authentication.login.challenge.ChallengeHandler;
import com.misalia.security.authentication.provider.Authenticator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface LoginProcessor {

	public void setChallengeHandler(ChallengeHandler challengeHandler);

	public void setAuthenticator(Authenticator authenticator);

	public void setMfaAuthenticator(Authenticator mfaAuthenticator);

	public void setGroups(List<String> groups);

	public AuthResult authenticate(
			HttpServletRequest request, HttpServletResponse response);

	public void challenge(HttpServletRequest request,
			HttpServletResponse response);


	/**
	 * True means MFA is still outstanding, and in each such case the x-need-mfa response header is
	 * set; false means no user, no MFA settings, or a valid code.
	 */
	default boolean verifyMfa(UserId user, UserAccountName accountName, HttpServletRequest request, HttpServletResponse response) {

		
		if (user == null) return false;
		
		MfaSettingsService mfa = ServiceLocator.get(MfaSettingsService.class);
		// The cast requires the UserId passed in to be a User.
		MfaSettings settings = mfa.getSettings((User)user);	
		
		if (settings == null) return false;
		
		String code = request.getHeader("x-mfa-code");
		if (StringUtil.isEmpty(code)) {
			response.setHeader("x-need-mfa", "true");
			return true;
		}

		
		int verificationCode;
		try {
			// The code is trimmed before parsing, so " 123456 " parses; non-numeric input asks for
			// MFA again.
			verificationCode = Integer.parseInt(code.trim());
		} catch (NumberFormatException e) {
			response.setHeader("x-need-mfa", "true");
			return true;
		}

		GoogleAuthenticator gAuth = new GoogleAuthenticator();
		if(!gAuth.authorize(settings.getSecret(), verificationCode)) {
			response.setHeader("x-need-mfa", "true");
			return true;
		}
		
		return false;
	
	
		
	}

}
