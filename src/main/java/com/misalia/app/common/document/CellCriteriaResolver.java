/*
 * Resolves the cell labels inside a cell's text expression, relative to currentCell, against the
 * cells of the owning CellChildIndex. getValue turns one or two labels into the matching
 * DocumentSheet by comparing the first and last fields by identity, and yields null when nothing
 * matches. getFormula builds a CellCriteria from the same labels instead of looking up a cell.
 * currentCell must be set before any call, as CellChildIndex.buildChildIndex does for each cell.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.CellCriteria;
import com.misalia.app.common.textexp.ColumnRowLabeled;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionMarker;

final class CellCriteriaResolver implements
        LookupProvider,
        EvalEnvironment {

    final CellChildIndex index;
    DocumentSheet currentCell;

    CellCriteriaResolver(CellChildIndex index) {
        this.index = index;
    }

    @Override
    public final Object getValue(ColumnRowLabeled labeled) {

        if (labeled == null) {
            return null;
        }

        // With a single label, isExpressionAllowed on the cell's scope picks the axis: when true,
        // the label is resolved against the first field and the last field is kept; otherwise the
        // label is resolved against the last field and the first field is kept.
        if (currentCell.getCurrentCell().isExpressionAllowed()) {
            return findCell(currentCell.getLastField(), currentCell.getFirstField(),
                    labeled);

        }

        return findCell(currentCell.getFirstField(), currentCell.getLastField(),
                labeled);

    }

    private Object findCell(DocumentField column, DocumentField row, ColumnRowLabeled cell) {

        // The reversal is read from the group of the field that is not resolved (isEmpty: a row
        // axis, see DocumentAxis). When reversed,
        // the resolved field is matched as the cell's first field.
        boolean reverseKey = column.getField().isEmpty();
        row = resolveAxis(row, cell);
        DocumentField firstAxis = reverseKey ? row : column;
        DocumentField lastAxis = reverseKey ? column : row;

        // Both fields are compared by reference, and the first such cell in list order is
        // returned, or null if there is none.
        return index.cells.stream()
                .filter(x -> x.getFirstField() == firstAxis && x.getLastField() == lastAxis)
                .findFirst().orElse(null);

    }

    private DocumentField resolveAxis(DocumentField axis, ColumnRowLabeled cell) {
        return CellRangeCriteriaFactory.findLabel(axis, cell);
    }

    @Override
    public final Object getValue(ColumnRowLabeled column,
            ColumnRowLabeled row) {
        // A missing label, or a label that does not resolve on its axis, returns null before any
        // search.
        if (column == null || row == null) return null;
        DocumentField c = resolveAxis(currentCell.getFirstField(), column);
        if (c == null) {
            return null;
        }
        DocumentField r = resolveAxis(currentCell.getLastField(), row);
        if (r == null) {
            return null;
        }
        return index.cells.stream()
                .filter(x -> x.getFirstField() == c && x.getLastField() == r)
                .findFirst().orElse(null);

    }

    @Override
    public final ExpressionMarker getFormula(ColumnRowLabeled column,
            ColumnRowLabeled row) {
        // Nothing is looked up here: the column label is resolved against the group of the first
        // field and the row label against the group of the last field.
        return new CellCriteria(resolveSpec(currentCell.getFirstField().getField(),
                column), resolveSpec(currentCell.getLastField().getField(), row));

    }

    @Override
    public final ExpressionMarker getFormula(ColumnRowLabeled labeled) {

        // Uses the same isExpressionAllowed switch as the one-label getValue. The axis that is not
        // named by the label is wrapped as it is in a ColumnRowCriteriaBySpec.
        if (currentCell.getCurrentCell().isExpressionAllowed()) {
            return new CellCriteria(
                    resolveSpec(currentCell.getFirstField().getField(), labeled),
                    new ColumnRowCriteriaBySpec(currentCell.getLastField()));
        }

        return new CellCriteria(new ColumnRowCriteriaBySpec(
                currentCell.getFirstField()),
                resolveSpec(currentCell.getLastField().getField(), labeled));
    }

    private ColumnRowLabeled resolveSpec(DocumentGroup data,
            ColumnRowLabeled labeled) {
        return ColumnRowCriteriaBySpec.bySpec(data, labeled);
    }

}
