/*
 * Tab pane that also observes a model. On update it moves its own selection to the owner's index,
 * and it does nothing when that index is negative or already selected, so TabChangeListener is not
 * triggered needlessly. handles returns false for every event key, and the before and after hooks
 * are empty.
 */
package com.misalia.app.swing.dimension;

import com.misalia.core.ui.event.ModelObserver;

import javax.swing.JTabbedPane;

class SelectableTabbedPane
	extends JTabbedPane
	implements ModelObserver {

	final DimensionPanel owner;

	public SelectableTabbedPane(DimensionPanel owner, int tabPlacement) {
		super(tabPlacement);
		this.owner = owner;
	}

	@Override
	public boolean handles(Object eventKey) {
		return false;
	}

	@Override
	public void beforeUpdate() {
	}

	@Override
	public void update() {
		int index = this.owner.tabs.getSelectedIndex();
		if (index < 0) {
			return;
		}
		if (this.getModel().getSelectedIndex() == index) {
			return;
		}
		this.getModel().setSelectedIndex(index);
	}

	@Override
	public void afterUpdate() {
	}
}
