/*
 * Unregisters a ValuesTable from the owning panel's values table model once a hierarchy event
 * counts as a removal, so the model stops sending change events to a table that is no longer
 * shown.
 */
package com.misalia.app.swing.property;

import com.misalia.app.common.toolkit.support.ComponentDecorator;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class HierarchyRemovalListener implements HierarchyListener {
    final PropertyValuesPanel owner;
    final ValuesTable table;

    HierarchyRemovalListener(PropertyValuesPanel owner, ValuesTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent hierarchyEvent) {
        if (ComponentDecorator.isHierarchyRemoval(hierarchyEvent)) {
            this.owner.propertyModel.getValuesTableModel().removeTableModelListener(this.table);
        }
    }
}
