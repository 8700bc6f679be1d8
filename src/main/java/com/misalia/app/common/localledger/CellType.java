/*
 * Maps each dimension type to a cell factory that creates cells for a line and period and decides
 * whether a line's value in a view counts as blank. A static table indexed by the dimension type's
 * ordinal is filled once at class load, and forDimension reads it. Subclasses supply createCell
 * and isBlank, while the value kind and the summable and nullable flags are fixed per instance.
 * visitEmptyMembers builds on isBlank to report positions to a visitor.
 */
package com.misalia.app.common.localledger;

import static com.misalia.app.common.dimension.model.DimensionType.*;

import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.intset.IntVisitor;

public abstract class CellType {

    private static final CellType[] typesByDimension;

    public static CellType forDimension(final DimensionType dimension) {
        // Dimension types that never get a register call leave their slot null, so this returns
        // null for them.
        return typesByDimension[dimension.ordinal()];
    }

    static {
        // Must be assigned before the register calls below, since register writes into this array.
        typesByDimension = new CellType[DimensionType.count()];

        // Contains the cell factories for each kind of dimension.
        // Summable
        register(FLOW, new SummableCellType(FLOW, PeriodicalCalcMethod.NUMERIC_FLOW));
        register(BAL, new SummableCellType(BAL, PeriodicalCalcMethod.NUMERIC_BALANCE));

        // Non-numeric
        register(NONE, new TextCellType(NONE, PeriodicalCalcMethod.NON_NUMERIC, true));

        // Text
        register(TEXT, new TextCellType(TEXT, PeriodicalCalcMethod.NON_NUMERIC));
        register(ENUM, new EnumCellType(ENUM, PeriodicalCalcMethod.NON_NUMERIC));
        register(BOOL, new BoolCellType(BOOL, PeriodicalCalcMethod.NON_NUMERIC));

        // Notes
        register(NOTE_BAL, new TextCellType(NOTE_BAL, PeriodicalCalcMethod.NOTE_BALANCE));
        register(NOTE_FLOW, new TextCellType(NOTE_FLOW, PeriodicalCalcMethod.NOTE_FLOW));
        register(NOTE_TEXT, new TextCellType(NOTE_TEXT, PeriodicalCalcMethod.NON_NUMERIC));
        register(ENUM_BAL, new EnumCellType(ENUM_BAL, PeriodicalCalcMethod.NOTE_BALANCE));
        register(ENUM_FLOW, new EnumCellType(ENUM_FLOW, PeriodicalCalcMethod.NOTE_FLOW));
        register(BOOL_BAL, new BoolCellType(BOOL_BAL, PeriodicalCalcMethod.NOTE_BALANCE));
        register(BOOL_FLOW, new BoolCellType(BOOL_FLOW, PeriodicalCalcMethod.NOTE_FLOW));

        register(ACCOUNT, new TextCellType(ACCOUNT, PeriodicalCalcMethod.NON_NUMERIC));
    }

    private static void register(final DimensionType dimension, final CellType cellType) {
        typesByDimension[dimension.ordinal()] = cellType;
    }

    private final DimensionType dimension;

    private final PeriodicalCalcMethod valueKind;

    private final boolean summable;

    private final boolean nullable;

    /**
     * Only SummableCellType passes summable as true, and only the three-argument TextCellType
     * constructor can pass nullable as true.
     */
    CellType(
            final DimensionType dimension,
            final PeriodicalCalcMethod valueKind,
            final boolean summable,
            final boolean nullable) {
        this.dimension = dimension;
        this.valueKind = valueKind;
        this.summable = summable;
        this.nullable = nullable;
    }

    CellType(final DimensionType dimension, final PeriodicalCalcMethod valueKind) {
        this(dimension, valueKind, false, false);
    }

    DimensionType getDimension() {
        return this.dimension;
    }

    final PeriodicalCalcMethod getValueKind() {
        return this.valueKind;
    }

    public final boolean isSummable() {
        return this.summable;
    }

    final boolean isNullable() {
        return this.nullable;
    }

    /**
     * Creates a specific cell for a line.
     *
     * @param line the line containing the cell.
     * @param range the range of the cell.
     * @return the created cell.
     */
    abstract ReadResult createCell(
            DerivedLedgerLine line,
            Label key,
            int position,
            final PeriodRange range);

    /**
     * Determines whether the value of the line in the view is blank.
     */
    abstract boolean isBlank(DerivedLedgerLine line, PeriodRange view);

    /**
     * Checks the candidates one at a time, in array order, and calls the visitor for each position
     * whose value in that position's view is not blank; SummableCellType replaces this with a
     * batched read.
     */
    void visitEmptyMembers(final DerivedLedgerLine line, final int[] candidatePositions,
            final PeriodIndexTable period, final IntVisitor emptyMemberVisitor) {
        for (var memberPosition : candidatePositions) {
            if (!isBlank(line, period.viewAt(memberPosition))) {
                emptyMemberVisitor.visit(memberPosition);
            }
        }
    }

}
