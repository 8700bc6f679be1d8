package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * A document of a project.
 */
public abstract class Document {

  /** @return true when the document may be run by a job. */
  public abstract boolean isRunEnabled();

  public abstract Label label();

  /** @return true when the document has calculations to run. */
  public abstract boolean isCalculable();
}
