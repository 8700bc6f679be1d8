/*
 * Adds the two operands with Decimal.sum and is shared as AbstractBinaryOperation.SUM.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

class SumOperation extends AbstractBinaryOperation {

  @Override
  Decimal combine(Decimal left, Decimal right) {
    return Decimal.sum(left, right);
  }
}
