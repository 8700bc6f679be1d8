package com.misalia.security.mfa;

import com.warrenstrange.googleauth.GoogleAuthenticator;

import java.util.Date;

record StoredSecretKey(String secretKey, Date expire) {

  private static final long EXPIRE_DURATION = /* 3 mins. */ 3 * 60 * 1000L;

  /**
   * Generates a new secret key with expiration.
   * @return newly created key
   */
  static StoredSecretKey create() {
    GoogleAuthenticator authenticator = new GoogleAuthenticator();
    var secretKey = authenticator.createCredentials().getKey();
    var expire = new Date(System.currentTimeMillis() + EXPIRE_DURATION);
    return new StoredSecretKey(secretKey, expire);
  }

  /**
   * Authorizes TOTP code.
   * @param code TOTP code
   * @return true if success
   */
  boolean authorize(int code) {
    var authenticator = new GoogleAuthenticator();
    return authenticator.authorize(secretKey, code);
  }

}
