/*
 * Counts the column/rows visited before a given one. Each non-matching one raises skippedCount,
 * and meeting the anchor by identity sets found and ends the walk. If it is never met, found stays
 * false.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

final class IndexFinder extends AbstractNodeVisitor {
    int skippedCount;
    boolean found;
    final ColumnRow origin;
    private final ColumnRow anchor;
    final DocumentAxis axis;

    IndexFinder(final DocumentAxis axis, final ColumnRow selectedColumn) {
        super();
        this.axis = axis;
        this.origin = selectedColumn;
        anchor = selectedColumn;
        skippedCount = 0;
    }

    @Override
    VisitDecision visitColumnRow(ColumnRow node) {
        if (node == anchor) {
            found = true;
            return VisitDecision.TERMINATE;
        }
        skippedCount++;
        return VisitDecision.CONTINUE;
    }
}
