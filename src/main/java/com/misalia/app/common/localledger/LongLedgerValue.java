/*
 * Ledger value of longs that can also report its byteSize.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.LongVector;

public interface LongLedgerValue extends LongVector, LedgerValue<Long> {

   int byteSize();
}
