package com.misalia.app.common.document;

final class CountingVisitor extends AbstractNodeVisitor {
    int count = 0;
    final DocumentTree owner;

    /**
     * Fields are assigned before super(), as in ListCollector.
     */
    CountingVisitor(DocumentTree node) {
        this.owner = node;
        super();
    }

    @Override
    void leaveElement(ColumnRow element) {
        // Counts every element the traversal leaves.
        this.count++;
    }
}
