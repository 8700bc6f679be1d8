package com.misalia.app.swing.scenario;

import com.misalia.app.common.layout.grid.ComponentSizer;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Hierarchy listener of table.
 */
class ModelDetachListener implements HierarchyListener {
	final ScenarioTable table;

	/**
	 * Generates a new instance.
	 * 
	 * @param table Parent table.
	 */
	ModelDetachListener(ScenarioTable table) {
		this.table = table;
	}

	/**
	 * @see java.awt.event.HierarchyListener#hierarchyChanged(
	 *      java.awt.event.HierarchyEvent)
	 */
	@Override
	public void hierarchyChanged(HierarchyEvent e) {
		// JTable registers itself as a listener of its model. Removing it once the table is
		// detached stops the model from holding on to the table.
		if (ComponentSizer.isDetached(e)) {
			// Stop listening to the model once the table is detached.
			table.model.removeTableModelListener(table);
		}
	}
}
