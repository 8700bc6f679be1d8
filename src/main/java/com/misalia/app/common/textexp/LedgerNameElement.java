/*
 * Defines the Name accessor on a ledger value by passing the ledger's item, the optional argument
 * array and the format context to TextFunctions.resolveText.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * [内部クラス] 元帳の名称
 *
 *
 */
class LedgerNameElement extends FunctionDefinition<LedgerElement> {
  /**
   * コンストラクタ
   */
  LedgerNameElement(ValueType type, String key,
                    int lowerBound, int upperBound, Stability stability,
                    ValueType promisedReturnedType, BaseLocalizedText text) {
    super(type, key, lowerBound, upperBound, stability, promisedReturnedType, text);
  }

  @Override
  public Value create(LedgerElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // params may be empty or hold one value, according to the bounds of 0 and 1 that LedgerElement
    // registers for Name.
    return(TextFunctions.resolveText(enclosing.member, params, formatContext));
  }
}
