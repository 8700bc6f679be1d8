/*
 * Checks a password by binding to an LDAP server as the user, with connection settings from
 * LdapSettings. Without StartTLS the credentials go into the initial environment, so the bind
 * happens on connect. With StartTLS they are added only after TLS is negotiated, and a reconnect
 * performs the bind. A connection, once opened, is always closed.
 */
package com.misalia.security.authentication.provider;

import com.misalia.security.authentication.login.AuthOutcome;
import com.misalia.security.authentication.login.credential.PasswordCredential;

import java.io.IOException;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;

/**
 * Implementation of {@link Authenticator} with LDAP
 */
public class LdapAuthenticator extends Authenticator<PasswordCredential> {

  private final LdapSettings settings;

  @Inject
  public LdapAuthenticator(LdapSettings settings) {
    this.settings = settings;
  }

  /**
   * Binds to LDAP for checking user credential.
   * @param auth authentication target whose user name is bound
   * @param credential user credential
   * @return true if success
   */
  @Override
  public boolean authenticate(AuthOutcome auth, PasswordCredential credential) {
    // An empty password can let a simple bind pass as an unauthenticated bind on many servers, so
    // it is refused before any connection is made.
    if (credential.getPassword() == null || credential.getPassword().isEmpty()) {
      return false;
    }
    try {
      // Login to LDAP. If fails, AuthenticationException will be thrown.
      var ctx = new InitialLdapContext(buildEnvironment(auth, credential), null);
      try {
        if (settings.isStartTls()) {
          negotiateStartTls(auth, credential, ctx);
        }
      } finally {
        // Disconnect LDAP
        ctx.close();
      }
    } catch (AuthenticationException authe) {
      // Only a rejected bind counts as a failed login; any other directory error, such as an
      // unreachable server, is rethrown unchecked.
      return false;
    } catch (NamingException e) {
      throw new RuntimeException(e);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  private Hashtable<String, String> buildEnvironment(AuthOutcome auth, PasswordCredential credential) {
    var env = new Hashtable<String, String>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, settings.getUrl());
    // Under StartTLS the initial connection carries no credentials, so the password is not sent
    // before TLS is up; negotiateStartTls adds them afterwards.
    if (!settings.isStartTls()) {
      SaslMechanism saslMechanism = settings.getSaslMechanism();
      if (saslMechanism == null) {
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
      } else {
        env.put(Context.SECURITY_AUTHENTICATION, saslMechanism.getMechanismName());
      }
      env.put(Context.SECURITY_PRINCIPAL, buildPrincipal(auth));
      env.put(Context.SECURITY_CREDENTIALS, credential.getPassword());
    }
    return env;
  }

  private void negotiateStartTls(AuthOutcome auth, PasswordCredential credential, LdapContext ldapContext) throws IOException, NamingException {
    StartTlsRequest startTlsReq = new StartTlsRequest();
    StartTlsResponse startTlsResp = (StartTlsResponse) ldapContext.extendedOperation(startTlsReq);
    startTlsResp.negotiate();
    // The reconnect on the TLS-protected context performs the actual simple bind with these
    // values, and a wrong password surfaces there as AuthenticationException.
    ldapContext.addToEnvironment(Context.SECURITY_AUTHENTICATION, "simple");
    ldapContext.addToEnvironment(Context.SECURITY_PRINCIPAL, buildPrincipal(auth));
    ldapContext.addToEnvironment(Context.SECURITY_CREDENTIALS, credential.getPassword());
    ldapContext.reconnect(null);
  }

  private String buildPrincipal(AuthOutcome auth) {
    return settings.getPrincipalTemplate().replaceAll(Pattern.quote("${USERNAME}"), Matcher.quoteReplacement(auth.getUser().toString()));
  }
}
