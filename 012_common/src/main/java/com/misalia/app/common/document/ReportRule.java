package com.misalia.app.common.document;

import com.misalia.basis.element.Element;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.meta.BaseLayout;

abstract class ReportRule extends BaseLayout {
  /**
   * Casts both arguments, so anything other than a ReportFormat and an EvalEnvironment throws
   * ClassCastException.
   */
  public Element[] evaluate(Object target, Object env) {
    return validate((ReportFormat) target, (EvalEnvironment) env);
  }

  // returns rule check results
  abstract Element[] validate(ReportFormat format, EvalEnvironment env);
}
