/*
 * Accepts a SAML login when the assertion carried by the credential is exactly the text form of
 * the AuthOutcome's user; SecurityModule selects it when SAML is on and LDAP is off.
 */
package com.misalia.security.authentication.provider;

import com.misalia.basis.account.UserStore;
import com.misalia.security.authentication.login.AuthOutcome;
import com.misalia.security.authentication.login.credential.SamlCredential;

import javax.inject.Inject;

public class UserNameAuthenticator extends Authenticator<SamlCredential> {

  private final UserStore userStore;

  @Inject
  public UserNameAuthenticator(UserStore userStore) {
    this.userStore = userStore;
  }

  @Override
  public boolean authenticate(AuthOutcome auth, SamlCredential credential) {
    return auth.getUser().toString().equals(credential.getAssertion());
  }

}
