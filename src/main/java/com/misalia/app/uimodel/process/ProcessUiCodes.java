/*
 * Holds this package's logger, taken from Loggers with the default category, and three message key
 * strings; it has no behaviour of its own.
 */
package com.misalia.app.uimodel.process;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.core.model.LogCategory;
import com.misalia.basis.model.support.Loggers;

/** Diagnostic message codes of this package. */
public final class ProcessUiCodes {
  private static final Class clazz = ProcessUiCodes.class;
  static final Logger logger =
      Loggers.forClass(clazz, LogCategory.DEFAULT);

  static final String messageKeyOne = "002";

  static final String messageKeyTwo = "003";

  static final String messageKeyThree = "006";
}
