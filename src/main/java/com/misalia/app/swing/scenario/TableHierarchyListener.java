package com.misalia.app.swing.scenario;

import com.misalia.app.common.toolkit.support.ComponentDecorator;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * A listener that handles {@link HierarchyEvent}s on a scenario table.
 */
class TableHierarchyListener implements HierarchyListener {

    /** The table being listened to. */
    final ScenarioTable table;

    /**
     * Creates a new listener.
     * @param table The table to listen to.
     */
    TableHierarchyListener(ScenarioTable table) {

        // Assigns the passed table to the field.
        this.table = table;
    }

    /**
     * Removes the table from the listeners of its model
     * when the event reports that the table has left the hierarchy.
     * @param e Contains information about the change in hierarchy.
     */
    @Override
    public void hierarchyChanged(HierarchyEvent e) {

        // Dropping the registration stops the model from holding the removed table. Nothing
        // re-adds it, so a table put back into a hierarchy no longer receives model changes.
        if (ComponentDecorator.isRemovalEvent(e)) {

            // Remove the table as listener of its model.
            this.table.model.removeTableModelListener(this.table);
        }
    }
}
