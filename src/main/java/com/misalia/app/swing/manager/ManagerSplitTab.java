/*
 * Provides the manager's split main view, available once the model is ready. Building the panel
 * records the model's current left and right tables. Later change checks compare those records
 * with the model's present tables.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.binding.ContentProvider;
import com.misalia.app.data.model.core.TableTab;
import com.misalia.app.data.model.core.TreeTab;
import com.misalia.basis.util.lang.Differences;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

class ManagerSplitTab extends ContentProvider {

	final Manager manager;

	TreeTab leftTable;

	TableTab rightTable;

	ManagerSplitTab(Manager manager) {
		super();
		this.manager = manager;
	}

	@Override
	protected JPanel createPanel() {
		this.leftTable = manager.model.getLeftTable();
		this.rightTable = manager.model.getRightTable();
		JPanel panel = new JPanel(new BorderLayout());
		final JSplitPane splitPane = manager.createSplitPane();
		panel.add(splitPane, BorderLayout.CENTER);
		// Places the divider at a quarter of the usable width: a 1000-pixel window with an 8-pixel
		// divider gives (1000 - 8) * 0.25 = 248.
		splitPane.setDividerLocation((int) ((manager.getSize().getWidth() - splitPane.getDividerSize()) * 0.25));
		// Queued to run after the panel is returned, so the initial selection happens on a later
		// event.
		SwingUtilities.invokeLater(() -> manager.viewStack.select(true));
		return panel;
	}

	@Override
	protected boolean isAvailable() {
		return manager.model.isReady();
	}

	// compares the tables captured when the panel was built with the model's current ones
	@Override
	protected boolean isDataChanged() {
		// A change on either side alone is enough to report the data as changed.
		return Differences.differs(leftTable, manager.model.getLeftTable()) || Differences.differs(rightTable,
			manager.model.getRightTable());
	}

}
