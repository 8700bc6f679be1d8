/*
 * Walks ColumnRow elements in visit order, counting them from zero, and stops at the one whose
 * index equals target, storing it in selected; selected stays null when fewer rows are visited.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

final class NthSelector extends AbstractNodeVisitor {
    private int seen = 0;
    ColumnRow selected;
    final int target;
    final DocumentAxis owner;

    NthSelector(DocumentAxis node, int i) {
        super();
        this.owner = node;
        this.target = i;
    }

    @Override
    VisitDecision visitColumnRow(ColumnRow element) {
        // With target 2, the first two rows raise seen to 2 and the third is selected.
        if (this.seen == this.target) {
            this.selected = element;
            return VisitDecision.STOP;
        }
        this.seen++;
        return VisitDecision.CONTINUE;
    }
}
