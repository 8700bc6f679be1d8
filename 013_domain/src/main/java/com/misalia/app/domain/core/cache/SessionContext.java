package com.misalia.app.domain.core.cache;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.account.SessionQuery;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

/**
 * Serializable, so every field type must also be serializable or serializing an instance fails.
 */
public class SessionContext implements SessionQuery, Serializable {

  /**
   * User Account Name.
   */
  private String name;

  private ApplicationId user;

  /**
   * Version number
   */
  private int version;

  private UserAccountId source;

  private TimestampValue encodedKey;

  public ApplicationId getUser() {
    return user;
  }

  public void setUser(final ApplicationId user) {
    this.user = user;
  }

  /**
   * Returns this same instance rather than a copy, so later setter calls show through the returned
   * query.
   */
  public SessionQuery asQuery() {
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

  @Override
  public UserAccountId getSource() {
    return source;
  }

  public TimestampValue getEncodedKey() {
    return encodedKey;
  }

  public void setEncodedKey(TimestampValue value) {
    this.encodedKey = value;
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }
}
