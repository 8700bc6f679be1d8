/*
 * Appends each non-repeatable column/row to the given list as the visitor leaves it, in walk
 * order; repeatable ones are skipped.
 */
package com.misalia.app.common.document;

import java.util.List;

class VisibleAxisCollector extends AbstractNodeVisitor {
    final List visible;
    final DocumentAxis axis;

    VisibleAxisCollector(DocumentAxis axis, final List visible) {
        super();
        this.axis = axis;
        this.visible = visible;
    }

    @Override
    void leaveColumnRow(ColumnRow node) {
        if (node.isRepeatable()) {
            // ignore
            return;
        }
        visible.add(node);
    }
}
