package com.misalia.app.common.fieldspec;

public class SpecNode {
  /** Kind of the token. */
  public int kind;
  /** Beginning line number of the token. */
  public int beginLine;
  /** Beginning column number of the token. */
  public int beginColumn;
  /** Ending line number of the token. */
  public int endLine;
  /** Ending column number of the token. */
  public int endColumn;

  /** String representation of token. */
  public String image;

  /** A reference to the next regular (non-special) token from the input stream. */
  public SpecNode next;

  /**
   * Not documented; kept as it stands.
   */
  public SpecNode previous;

  /** Constructs an empty token. */
  public SpecNode() {}

  /** Returns the image. */
  @Override
  public String toString() {
    // Returns null while no image has been set.
    return image;
  }

  /**
   * Returns a new token; every kind gets a plain SpecNode.
   */
  public static final com.misalia.app.common.fieldspec.SpecNode create(final int ofKind) {
    // ofKind does not affect the result: every kind yields a plain SpecNode.
    switch (ofKind) {
      default:
        return new SpecNode();
    }
  }
}
