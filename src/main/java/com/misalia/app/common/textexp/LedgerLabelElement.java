/*
 * Defines the Label accessor on a ledger value: it returns the ledger's string form as a string
 * value and does not use its parameters or contexts.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * [内部クラス] 元帳のラベル
 *
 *
 */
class LedgerLabelElement extends FunctionDefinition<LedgerElement> {
  /**
   * コンストラクタ
   */
  LedgerLabelElement(ValueType type, String key,
                     int lowerBound, int upperBound, Stability stability,
                     ValueType promisedReturnedType, BaseLocalizedText text) {
    super(type, key, lowerBound, upperBound, stability, promisedReturnedType, text);
  }

  @Override
  public Value create(LedgerElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // The text comes from enclosing.toString(), so its exact content depends on how
    // AbstractTextValue renders the ledger.
    String value = enclosing.toString();
    return(new StringValue(value));
  }
}
