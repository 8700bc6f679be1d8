package com.misalia.app.common.document;

final class CountingVisitor extends AbstractNodeVisitor {
    int count = 0;
    final DocumentTree owner;

    CountingVisitor(DocumentTree node) {
        super();
        this.owner = node;
    }

    @Override
    void leaveElement(ColumnRow element) {
        // Counts every element the traversal leaves.
        this.count++;
    }
}
