package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * Divides the left operand by the right one (the parser's "/"),
 * and is shared as AbstractBinaryOperation.COUNT.
 */
class CountOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.divide(left, right);
  }
}
