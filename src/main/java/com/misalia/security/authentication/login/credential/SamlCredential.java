/*
 * Holds the SAML name identifier, which SamlAuthenticatorImpl treats as the account name.
 */
package com.misalia.security.authentication.login.credential;

public class SamlCredential implements Credential {

	private String assertion;
	
	public SamlCredential (String assertion) {
		this.assertion = assertion;
	}
	
	public String getAssertion(){
		return assertion;
	}
}
