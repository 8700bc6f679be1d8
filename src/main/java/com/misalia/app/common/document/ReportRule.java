/*
 * Adapts the generic rule evaluator to report formats: evaluate casts its target and environment,
 * then calls the typed validate method each concrete rule implements.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.validation.RuleEvaluator;

abstract class ReportRule extends RuleEvaluator {
  @Override
  public Message[] evaluate(Object target, Object env) {
    return validate((ReportFormat) target, (EvalEnvironment) env);
  }

  // returns rule check results
  abstract Message[] validate(ReportFormat format, EvalEnvironment env);
}
