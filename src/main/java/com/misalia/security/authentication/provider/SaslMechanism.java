/*
 * Maps a SaslMechanismType to the mechanism name LdapAuthenticator puts in the JNDI environment.
 */
package com.misalia.security.authentication.provider;

/**
 * SASL Mechanism for LDAP authentication
 */
public class SaslMechanism {

  private final SaslMechanismType mechanism;

  public SaslMechanism(SaslMechanismType mechanism) {
    this.mechanism = mechanism;
  }

  public String getMechanismName() {
    if (mechanism == SaslMechanismType.DIGEST_MD5) {
      return "DIGEST-MD5";
    }
    // Any type other than DIGEST_MD5, or null, gives null.
    return null;
  }

}
