/*
 * Visitor that records the level of each column/row and loop node as it is left, and keeps the
 * first level seen twice in firstDuplicate; that field stays Integer.MIN_VALUE while all levels
 * differ.
 */
package com.misalia.app.common.document;

import java.util.BitSet;

final class DuplicateIndexFinder extends AbstractTypeVisitor {

    final Axis root;
    BitSet seen = new BitSet();
    int firstDuplicate = Integer.MIN_VALUE;

    DuplicateIndexFinder(Axis root) {
        this.root = root;
    }

    @Override
    void leaveColumnRow(EditableColumnRowSpec column) {
        markIndex(column.getLevel());
    }

    @Override
    void leaveLoop(LoopSpec loop) {
        markIndex(loop.getLevel());
    }

    private void markIndex(int index) {
        if (firstDuplicate != Integer.MIN_VALUE) {
            return;
        }

        // BitSet rejects a negative level with IndexOutOfBoundsException.
        if (seen.get(index)) {
            firstDuplicate = index;
            return;
        }
        seen.set(index);
    }

}
