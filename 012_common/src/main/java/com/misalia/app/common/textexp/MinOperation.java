package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * Combines two operands with Decimal.min, and is shared as AbstractBinaryOperation.MIN.
 */
class MinOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.min(left, right);
  }
}
