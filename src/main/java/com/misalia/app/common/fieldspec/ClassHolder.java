package com.misalia.app.common.fieldspec;

/**
 * Holds the class reference passed to the argument check when writing source field XML.
 */
final class ClassHolder {

  /**
   * Passed as the owner class to ArrayUtil.checkNotNull in SourceFieldSpec.appendTo.
   */
  static final Class ownerClass = ClassHolder.class;
}
