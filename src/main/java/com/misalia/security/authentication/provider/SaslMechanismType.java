package com.misalia.security.authentication.provider;

/**
 * SASL mechanism type which can be used in LDAP for authentication.
 */
public enum SaslMechanismType {

  DIGEST_MD5,

}
