package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * The Class SubmissionRef.
 */
public final class SubmissionRef extends UuidValue {

  /**
   * Instantiates a new Submission Id key.
   * 
   * @param key
   *          the key
   */
  public SubmissionRef(final UUID key) {
    // Both constructors only pass their argument on to the base key type; this class adds no
    // state.
    super(key);
  }

  /**
   * Instantiates a new Submission Id key.
   * 
   * @param in
   *          the binary data
   */
  public SubmissionRef(final InputStream in) {
    super(in);
  }
}
