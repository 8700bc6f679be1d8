/*
 * Cell factory for text-like dimension types, including the note types and ACCOUNT: it builds
 * TextCell objects and uses TextCell.isEmptyValue as the blank test.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.label.Label;

final class TextCellType extends CellType {

    /**
     * The only constructor that can set nullable; CellType uses it with true for NONE, while the
     * other text types take the two-argument form with nullable false.
     */
    TextCellType(final DimensionType dimension, final PeriodicalCalcMethod valueKind, final boolean nullable) {
        super(dimension, valueKind, false, nullable);
    }

    TextCellType(final DimensionType dimension, final PeriodicalCalcMethod valueKind) {
        super(dimension, valueKind);
    }

    @Override
    final ReadResult createCell(final DerivedLedgerLine line, final Label key, final int position,
            final PeriodRange period) {
        return new TextCell(line, key, position, period);
    }

    @Override
    final boolean isBlank(final DerivedLedgerLine line, final PeriodRange view) {
        return TextCell.isEmptyValue(line, view);
    }

}
