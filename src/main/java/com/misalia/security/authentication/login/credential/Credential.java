/*
 * Common type for PasswordCredential and SamlCredential, letting processors branch with
 * instanceof.
 */
package com.misalia.security.authentication.login.credential;

public interface Credential {

}
// Marker interface
