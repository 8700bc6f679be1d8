package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * Subtracts the right operand from the left one (the parser's "-"),
 * and is shared as AbstractBinaryOperation.MAX.
 */
class MaxOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.subtract(left, right);
  }
}
