package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.error.InvalidInputException;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Id of the user account.
 */
public final class AccountId
    extends UuidValue
    implements UserAccountId {
  /**
   * Create new key using {@link UUID unique identifier}.
   *
   * @param id user account {@link UUID unique identifier}
   */
  public AccountId(
      final UUID id) {
    // Builds the key from the given UUID; typed as a user account id.
    super(id);
  }

  /**
   * Recreates the key from the byte sequence.
   *
   * @param bytes byte sequence
   */
  public AccountId(
      final InputStream bytes) {
    // Rebuilds the key from its byte form read from the stream.
    super(bytes);
  }

  /**
   * Parses the text form of an ID, as UserAccountManager.parseUserId does.
   *
   * @param text the UUID text, or null
   * @return the ID, or null for null
   * @throws InvalidInputException for a text that is no ID (a login name, say), which says why
   */
  public static AccountId parse(
      final String text) {
    try {
      return text == null ? null : new AccountId(UUID.fromString(text));
    } catch (IllegalArgumentException notAnId) {
      throw new InvalidInputException(notAnId.getMessage());
    }
  }
}
