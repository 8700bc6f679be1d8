package com.misalia.app.uimodel.process;

import com.misalia.base.log.DiagnosticLog;
import com.misalia.basis.core.model.LogCategory;
import com.misalia.base.model.log.DiagnosticLogs;

/** Diagnostic message codes of this package. */
public final class ProcessUiCodes {
  private static final Class clazz = ProcessUiCodes.class;
  /**
   * Diagnostic log shared by this package, created under the default log category.
   */
  static final DiagnosticLog logger =
      DiagnosticLogs.create(clazz, LogCategory.DEFAULT);

  /**
   * Message keys are kept as strings, not numbers.
   */
  static final String messageKeyOne = "002";

  static final String messageKeyTwo = "003";

  static final String messageKeyThree = "006";
}
