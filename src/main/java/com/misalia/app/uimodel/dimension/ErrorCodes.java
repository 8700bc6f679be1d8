/*
 * Holds the package's error code strings and one shared logger, created once for this class with
 * the default scope.
 */
package com.misalia.app.uimodel.dimension;

final class ErrorCodes
{

  static final String ERROR_CODE_FIRST =
      "001";

  static final String ERROR_CODE_SECOND =
      "002";

  static final String ERROR_CODE_THIRD =
      "003";

  private static final Class LOG_CLASS = ErrorCodes.class;

  /**
   * Static and package-visible, so other classes in this package log through this one instance.
   */
  static final com.misalia.basis.errors.Log LOGGER = com.misalia.basis.core.logging.Logs.create(LOG_CLASS,
      com.misalia.basis.core.types.Scope.DEFAULT);

}
