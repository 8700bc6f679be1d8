/*
 * Tallies ColumnRow elements during a node traversal, adding one to count each time the traversal
 * leaves an element.
 */
package com.misalia.app.common.document;

final class CountingVisitor extends AbstractNodeVisitor {
    /**
     * Nothing here resets the total, so reusing one visitor across traversals keeps adding to the
     * earlier count.
     */
    int count = 0;
    final DocumentAxis owner;

    CountingVisitor(DocumentAxis node) {
        super();
        this.owner = node;
    }

    @Override
    void leaveColumnRow(ColumnRow element) {
        // Counts every element the traversal leaves.
        this.count++;
    }
}
