/*
 * Builds a LoginProcessor around a given login authenticator.
 */
package com.misalia.security.authentication.login;

import com.misalia.security.authentication.provider.Authenticator;

public interface LoginProcessorFactory {

	LoginProcessor createAuthenticator(Authenticator loginAuthenticator);

}
