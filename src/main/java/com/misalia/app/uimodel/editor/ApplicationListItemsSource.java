/*
 * Gives the application chooser its list model: the state's version is the state key, and the
 * model lists the loaded applications with the entry matching the stored application label
 * preselected.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.model.ListModelSource;

import javax.swing.ListModel;

class ApplicationListItemsSource
		implements ListModelSource {

	final ApplicationListState owner;

	ApplicationListItemsSource(ApplicationListState owner) {
		this.owner = owner;
	}

	public Object getStateKey() {
		return this.owner.version;
	}

	public ListModel createListModel() {
		return new ItemListModel(
				this.owner,
				this.owner.applications,
				this.owner.findMatchingApplication());
	}
}
