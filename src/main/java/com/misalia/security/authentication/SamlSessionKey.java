/*
 * Identifies a SAML session by issuer, NameID and session index; its record toString is the id.
 */
package com.misalia.security.authentication;

/**
 * SAML Session key 
 *
 */

record SamlSessionKey(
		String issuer,
		String nameId,
		String sessionIndex) implements com.misalia.security.usercontext.UserData {
	@Override
	public String getId() {
		return this.toString();
	}
}
