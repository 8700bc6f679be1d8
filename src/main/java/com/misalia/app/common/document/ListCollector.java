/*
 * Appends every column or row that the node visitor leaves to the list passed in, so that list
 * fills as a walk runs.
 */
package com.misalia.app.common.document;

import java.util.List;

class ListCollector extends AbstractNodeVisitor {
    final List items;
    final DocumentAxis owner;

    ListCollector(DocumentAxis node, List list) {
        super();
        this.owner = node;
        this.items = list;
    }

    @Override
    void leaveColumnRow(ColumnRow element) {
        // Elements are collected in leave order.
        this.items.add(element);
    }
}
