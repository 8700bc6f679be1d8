/*
 * Visitor that leaves in maxIndex the largest level among the column/row and loop nodes it leaves;
 * because it starts at 0, an empty tree or all-negative levels give 0.
 */
package com.misalia.app.common.document;

final class MaxIndexFinder extends AbstractTypeVisitor {

    final Axis root;
    int maxIndex = 0;

    MaxIndexFinder(Axis root) {
        this.root = root;
    }

    @Override
    void leaveColumnRow(EditableColumnRowSpec column) {
        maxIndex = Math.max(column.getLevel(), maxIndex);
    }

    @Override
    void leaveLoop(LoopSpec loop) {
        maxIndex = Math.max(loop.getLevel(), maxIndex);
    }

}
