package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * Combines two operands with Decimal.max, and is shared as AbstractBinaryOperation.MAX.
 */
class MaxOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.max(left, right);
  }
}
