/*
 * Base for checks that take an AuthOutcome and a credential of type T and return true when
 * authentication succeeds.
 */
package com.misalia.security.authentication.provider;

import com.misalia.security.authentication.login.AuthOutcome;
import com.misalia.security.authentication.login.credential.Credential;

public abstract class Authenticator<T extends Credential> {

  public abstract boolean authenticate(AuthOutcome auth, T credential);

}
