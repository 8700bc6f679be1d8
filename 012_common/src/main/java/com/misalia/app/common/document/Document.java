package com.misalia.app.common.document;

/**
 * A document of a project.
 */
public abstract class Document {

  /** @return true when the document may be run by a job. */
  public abstract boolean isRunEnabled();
}
