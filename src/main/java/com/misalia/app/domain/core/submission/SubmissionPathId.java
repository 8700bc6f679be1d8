/*
 * UUID-based id value, constructed either from a UUID or read from an input stream.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class SubmissionPathId extends
    UuidValue
{

  public SubmissionPathId(
      final UUID value)
  {
    super(value);
  }

  public SubmissionPathId(
      final InputStream src)
  {
    super(src);
  }
}
