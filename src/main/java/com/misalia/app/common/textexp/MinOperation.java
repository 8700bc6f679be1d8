package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * Multiplies the operands (the parser's "*"),
 * and is shared as AbstractBinaryOperation.MIN.
 */
class MinOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.multiply(left, right);
  }
}
