/*
 * Selection listener that, after every selection change in the member panel's tree, scrolls so the
 * new lead selection path becomes visible.
 */
package com.misalia.app.swing.dimension;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeScrollListener implements TreeSelectionListener {

	final DimensionMemberPanel panel;

TreeScrollListener(DimensionMemberPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void valueChanged(TreeSelectionEvent event) {
		this.panel.tree.scrollPathToVisible(event.getNewLeadSelectionPath());
	}
}
