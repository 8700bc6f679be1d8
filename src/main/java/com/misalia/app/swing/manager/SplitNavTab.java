package com.misalia.app.swing.manager;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.domain.entity.core.DetailState;
import com.misalia.app.domain.entity.core.ListState;
import com.misalia.basis.util.lang.Equality;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Tab page showing the manager's split pane, visible only while the manager model is connected.
 * createPanel records the model's list and detail states, and hasModelChanged compares those
 * records with the states the model holds now.
 */
class SplitNavTab extends TabPage {

	/** Surrounding instance */
	final Manager manager;

	/**
	 * Snapshot of the list state from the last createPanel, and null until the first one.
	 */
	ListState listModel;

	DetailState detailModel;

	/**
	 * ctor
	 * @param mgr
	 * 		surrounding instance
	 */
	SplitNavTab(final Manager mgr) {
		super();
		this.manager = mgr;
	}

	@Override
	protected JPanel createPanel() {
		// These snapshots must be taken here, because hasModelChanged compares against them.
		this.listModel = this.manager.model.getListState();
		this.detailModel = this.manager.model.getDetailState();
		final JPanel result = new JPanel(new BorderLayout());
		final JSplitPane splitPane = this.manager.createSplitPane();
		result.add(splitPane, BorderLayout.CENTER);
		// The divider starts at a quarter of the manager's width minus the divider size. With
		// width 1000 and divider 8, (1000 − 8) × 0.25 = 248, and the int cast truncates any
		// fraction.
		splitPane.setDividerLocation(
				(int) ((this.manager.getSize().getWidth() - splitPane.getDividerSize()) *
						0.25f));
		// Queued on the event dispatch thread, so the updater runs only after createPanel has
		// returned.
		SwingUtilities.invokeLater(new SplitPaneUpdater(this));
		return result;
	}

	@Override
	protected boolean isVisibleForSelection() {
		return this.manager.model.isConnected();
	}

	@Override
	protected boolean hasModelChanged() {
		// The model changed when either state object differs from its snapshot. Before the first
		// createPanel, both snapshots are null.
		return (Equality.differ(this.listModel,
				this.manager.model.getListState()) ||
				Equality.differ(
						this.detailModel,
						this.manager.model.getDetailState()));
	}

}
