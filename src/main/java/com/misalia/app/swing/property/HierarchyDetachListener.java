package com.misalia.app.swing.property;

import com.misalia.app.common.layout.grid.ComponentSizer;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Removes the value table from the table model's listeners once the panel is detached.
 */
class HierarchyDetachListener implements HierarchyListener {
    final PropertyValueTable valuesTable;

    final PropertyValuesPanel display;

    /**
     * Constructor.
     *
     * @param d 親パネル
     * @param t プロパティ値
     */
    HierarchyDetachListener(PropertyValuesPanel d, PropertyValueTable t) {
        display = d;
        valuesTable = t;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Acts only on detach events; nothing here re-adds the table if the panel is attached
        // again.
        if (ComponentSizer.isDetached(e)) {
            display.propertyModel.getTableModel()
                    .removeTableModelListener(valuesTable);
        }
    }
}
