package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;

//Title: LedgerFlagVisitor
//Description: Detects flagged members: change members of the beginning balance (BEG), the
//cells that take the END balance of the parent ledger.
class LedgerFlagVisitor implements com.misalia.basis.util.intset.IntVisitor {

    final LedgerCell cell;

    final com.misalia.app.common.dimension.model.Dimension2 dimension;
    /**
     * Starts false and, once set by a flagged member, stays true for the visitor's lifetime.
     */
    boolean flagged;
 
    LedgerFlagVisitor(LedgerCell cell,
            com.misalia.app.common.dimension.model.Dimension2 dimension) {
        this.cell = cell;
        this.dimension = dimension;
    }

    @Override
    public void visit(int index) {
        // Skips the member lookup once a flagged member has been seen.
        if (flagged) {
            return;
        }
        if (dimension.memberAt(index).getSummaryType() == com.misalia.app.common.dimension.model.SummaryType.BEG) {
            flagged = true;
        }
    }

}
