/*
 * Mirrors a tree selection into the owner's list by selecting the path's last component, or null
 * when there is no path, then fires a change; it does nothing while the owner is updating.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.tree.TreePath;

import com.misalia.app.common.list.SelectionPathListener;

class TreeSelectionHandler implements SelectionPathListener {
	final LanguageSelectionModel owner;

	TreeSelectionHandler(final LanguageSelectionModel languageSelectionModel) {
		this.owner = languageSelectionModel;
	}

	@Override
	public void onPathSelected(final TreePath path) {
		if (this.owner.updating) {
			return;
		}
		Object currentValue = null;
		if (path != null) {
			currentValue = path.getLastPathComponent();
		}
		this.owner.list.selectObject(currentValue);
		this.owner.fireChanged();
	}
}
