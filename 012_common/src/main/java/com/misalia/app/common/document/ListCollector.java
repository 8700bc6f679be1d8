package com.misalia.app.common.document;

import java.util.List;

class ListCollector extends AbstractNodeVisitor {
    final List items;
    final DocumentTree owner;

    /**
     * Fields are assigned before super(), so they are already set if the superclass constructor
     * calls overridden methods.
     */
    ListCollector(DocumentTree node, List list) {
        this.owner = node;
        this.items = list;
        super();
    }

    @Override
    void leaveElement(ColumnRow element) {
        // Elements are collected in leave order.
        this.items.add(element);
    }
}
