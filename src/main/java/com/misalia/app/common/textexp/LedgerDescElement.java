/*
 * Defines the Desc accessor on a ledger value by passing the ledger's item and the format context
 * to TextFunctions.resolveSimpleText; the parameters are not used.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * [内部クラス] 元帳の説明
 *
 *
 */
class LedgerDescElement extends FunctionDefinition<LedgerElement> {
  /**
   * コンストラクタ
   */
  LedgerDescElement(ValueType type, String key,
                    int lowerBound, int upperBound, Stability stability,
                    ValueType promisedReturnedType, BaseLocalizedText text) {
    super(type, key, lowerBound, upperBound, stability, promisedReturnedType, text);
  }

  @Override
  public Value create(LedgerElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // enclosing.member is null for an empty ledger and is passed on unchanged.
    return(TextFunctions.resolveSimpleText(enclosing.member, formatContext));
  }
}
