package com.misalia.app.domain.core.cache;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Id of the user account.
 */
public final class AccountKey extends UuidValue {
  /**
   * Create new key using {@link UUID unique identifier}.
   *
   * @param id user account {@link UUID unique identifier}
   */
  public AccountKey(
      final UUID id) {
    // Builds the key from the given UUID; unlike AccountId it is not a UserAccountId.
    super(id);
  }

  /**
   * Recreates the key from the byte sequence.
   *
   * @param bytes byte sequence
   */
  public AccountKey(
      final InputStream bytes) {
    // Rebuilds the key from its byte form read from the stream.
    super(bytes);
  }
}
