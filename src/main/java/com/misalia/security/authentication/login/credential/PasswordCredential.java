/*
 * Holds the username and password pair that PasswordAuthenticatorImpl checks; the constructor does
 * no checks, so either value may be null.
 */
package com.misalia.security.authentication.login.credential;

public class PasswordCredential implements Credential {

	private String username;
	private String password;
	
	public PasswordCredential (String username, String password) {
		this.username = username;
		this.password = password;
	}
	
	public String getUsername(){
		return username;
	}
	
	public String getPassword(){
		return password;
	}
}
