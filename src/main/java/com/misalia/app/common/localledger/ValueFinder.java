/*
 * Gives IndexCollector its activity test: a cell is active when the line's getCellStatus,
 * including the closed-period check, is writable.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodRange;

class ValueFinder extends IndexCollector {

    final DerivedLedgerLine line;

    ValueFinder(DerivedLedgerLine lineIn) {
        line = lineIn;
    }

    @Override
    boolean isActive(int index, PeriodRange range) {
        return line.getCellStatus(index, range).isWritable();
    }

}
