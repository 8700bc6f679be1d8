/*
 * Adapts DerivedLedgerLine.refreshIndex to IntVisitor, so propagateValues can refresh each visited
 * index of one line.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.intset.IntVisitor;

class LineRefreshVisitor implements IntVisitor {

    final DerivedLedgerLine line;

    LineRefreshVisitor(DerivedLedgerLine lineIn) {
        line = lineIn;
    }

    @Override
    public void visit(int index) {
        line.refreshIndex(index);
    }

}
