/*
 * Mutable, serializable holder for one authentication's data, usable as both a Credential and an
 * Account. Several interface getters read the same field under two names, so one setter feeds
 * both. setUser backs getId and getKey, setSource backs getSource and getAccountId, and
 * setEncodedKey backs getEncodedKey and getCreated. setSecretKey writes the name field that
 * getSecretKey reads.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

public class SessionContext implements Credential, Serializable,
    com.misalia.app.domain.model.accounts.Account {

  /**
   * User Account Name.
   */
  private String name;

  private MultiFactorAuthId user;

  /**
   * Version number
   */
  private int version;

  private UserAccountId source;

  private TimestampValue encodedKey;

  public MultiFactorAuthId getId() {
    return user;
  }

  public void setUser(final MultiFactorAuthId user) {
    this.user = user;
  }

  /**
   * Returns this same instance rather than a new query object, so later setter calls also change
   * what the caller holds.
   */
  public Credential asQuery() {
    return this;
  }

  public void setVersion(int value) {
    this.version = value;
  }

  public int getVersion() {
    return version;
  }

  public void setSource(UserAccountId source) {
    this.source = source;
  }

  public UserAccountId getSource() {
    return source;
  }

  public TimestampValue getEncodedKey() {
    return encodedKey;
  }

  public void setEncodedKey(TimestampValue value) {
    this.encodedKey = value;
  }

  public String getSecretKey() {
    return name;
  }

  @Override
  public void setSecretKey(String value) {
    this.name = value;
  }

  @Override
  public UserAccountId getAccountId() {
    return source;
  }

  @Override
  public MultiFactorAuthId getKey() {
    return user;
  }

  /** When the authentication was registered. */
  @Override
  public TimestampValue getCreated() {
    return encodedKey;
  }
}
