/*
 * Cell factory for boolean dimension types: it builds BooleanCell objects and leaves the blank
 * test to BooleanCell.isUnset; CellType registers it for BOOL, BOOL_BAL and BOOL_FLOW with their
 * value kinds.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.label.Label;

final class BoolCellType extends CellType {

    BoolCellType(final DimensionType dimension, final PeriodicalCalcMethod valueKind) {
        super(dimension, valueKind);
    }

    @Override
    ReadResult createCell(final DerivedLedgerLine line, final Label key, final int position, final PeriodRange period) {
        return new BooleanCell(line, key, position, period);
    }

    @Override
    boolean isBlank(final DerivedLedgerLine line, final PeriodRange view) {
        return BooleanCell.isUnset(line, view);
    }

}
