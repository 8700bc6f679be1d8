/*
 * Accepts a login when the username recorded in the AuthOutcome equals the name the injected
 * UserStore returns for that outcome's user; SecurityModule binds it both as the fallback and as
 * the annotated authenticator.
 */
package com.misalia.security.authentication.provider;

import com.misalia.basis.account.UserStore;
import com.misalia.security.authentication.login.AuthOutcome;
import com.misalia.security.authentication.login.credential.PasswordCredential;

import javax.inject.Inject;

public class PasswordAuthenticator extends Authenticator<PasswordCredential> {

  private final UserStore userStore;

  @Inject
  public PasswordAuthenticator(UserStore userStore) {
    this.userStore = userStore;
  }

  @Override
  public boolean authenticate(AuthOutcome auth, PasswordCredential credential) {
    return auth.getUsername().equals(userStore.findUserName(auth.getUser()));
  }

}
