/*
 * Detaches the value table from its table model once the owning panel is removed from the
 * component hierarchy, so the model stops notifying the table.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.layout.form.FormLayouts;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class TableHierarchyListener implements HierarchyListener {
    final PropertyValueTable table;
    final PropertyValueListPanel panel;

    TableHierarchyListener(final PropertyValueListPanel panel, final PropertyValueTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Other hierarchy changes are ignored.
        if (FormLayouts.isRemovedFromHierarchy(e)) {
            this.panel.valueModel.getTableModel().removeTableModelListener(table);
        }
    }
}
