/*
 * Cell factory for enum dimension types: it builds EnumCell objects and treats a line as blank in
 * a view when EnumCell.isEmptyValue finds no non-empty String; CellType registers it for ENUM,
 * ENUM_BAL and ENUM_FLOW.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.label.Label;

final class EnumCellType extends CellType {

    EnumCellType(
            final DimensionType dimension,
            final PeriodicalCalcMethod calcKind) {
        super(dimension, calcKind);
    }

    @Override
    ReadResult createCell(
            final DerivedLedgerLine line,
            final Label key,
            final int position,
            final PeriodRange period) {
        return new EnumCell(line, key, position, period);
    }

    @Override
    boolean isBlank(final DerivedLedgerLine line, final PeriodRange view) {
        return EnumCell.isEmptyValue(line, view);
    }

}
