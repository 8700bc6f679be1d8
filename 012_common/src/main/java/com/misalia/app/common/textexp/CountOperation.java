package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

/**
 * Combines two operands with Decimal.count, and is shared as AbstractBinaryOperation.COUNT.
 */
class CountOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.count(left, right);
  }
}
