/*
 * Copies the tab pane's selected index into the owner's TabSelection and then refreshes the member
 * search. It does neither when no tab is selected (index -1) or when the index already matches,
 * which avoids repeated writes and refreshes.
 */
package com.misalia.app.swing.dimension;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final SelectableTabbedPane tabbedPanel;
	final DimensionPanel owner;

	TabChangeListener(
			final DimensionPanel owner,
			final SelectableTabbedPane tabbedPanel) {
		super();
		this.owner = owner;
		this.tabbedPanel = tabbedPanel;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		int index = this.tabbedPanel.getModel().getSelectedIndex();
		if (index == -1) {
			return;
		}
		int i = this.owner.selection.getSelectedIndex();
		if (i == index) {
			return;
		}
		this.owner.selection.setSelectedIndex(index);
		this.owner.refreshMembers();
	}
}
