package com.misalia.app.common.document;

import java.util.List;

class ListCollector extends AbstractNodeVisitor {
    final List items;
    final DocumentTree owner;

    ListCollector(DocumentTree node, List list) {
        super();
        this.owner = node;
        this.items = list;
    }

    @Override
    void leaveElement(ColumnRow element) {
        // Elements are collected in leave order.
        this.items.add(element);
    }
}
