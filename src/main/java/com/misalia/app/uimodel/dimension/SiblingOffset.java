package com.misalia.app.uimodel.dimension;

/**
 * Fixed amount added to a node's index among its siblings to pick the insertion position.
 */
public final class SiblingOffset {
  // Constructors
  /**
   * Instantiates a new sibling offset.
   *
   * @param newOffset the offset
   */
  SiblingOffset(int newOffset) {
    offset = newOffset;
  }
  // Fields
  /**
   * The offset.
   */
  final int offset;
}
