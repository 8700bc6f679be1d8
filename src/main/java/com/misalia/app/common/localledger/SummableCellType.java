/*
 * Cell factory for the numeric FLOW and BAL dimension types: it marks itself summable, builds
 * LedgerCellValue cells and treats a zero value as blank. Its visitor pass reads all candidate
 * values in one call instead of checking each position.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.intset.IntVisitor;

final class SummableCellType extends CellType {

    SummableCellType(
            final DimensionType dimension,
            final PeriodicalCalcMethod kind) {
        super(dimension, kind, true, false);
    }

    @Override
    final ReadResult createCell(
            final DerivedLedgerLine line,
            final Label key,
            final int position,
            final PeriodRange period) {
        return new LedgerCellValue(line, key, position, period);
    }

    @Override
    final boolean isBlank(final DerivedLedgerLine line, final PeriodRange view) {
        return LedgerCellValue.isZeroValue(line, view);
    }

    @Override
    final void visitEmptyMembers(final DerivedLedgerLine line, final int[] candidatePositions, final PeriodIndexTable period,
            final IntVisitor emptyMemberVisitor) {
        // Reads all candidate values at once and visits the non-zero ones.
        var values = LedgerCellValue.valuesAt(line, candidatePositions, period);
        // i keeps each value aligned with its candidate position, so valuesAt must return one
        // value per candidate in the same order; a value of 0 is skipped and any other value is
        // visited.
        var i = 0;
        for (var value : values) {
            if (value != 0L) {
                emptyMemberVisitor.visit(candidatePositions[i]);
            }
            i++;
        }
    }

}
