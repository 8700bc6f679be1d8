/*
 * A list selection over meta dimensions that allows changes only while the owning selection
 * model's applicationSwitchable context is active; parent and source are passed to
 * DefaultListSelection.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.DefaultListSelection;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionProvider;
import com.misalia.core.model.meta.MetaDimension;

class ApplicationListModel extends DefaultListSelection<MetaDimension> {

	final ApplicationSelectionModel owner;

	ApplicationListModel(
			ApplicationSelectionModel owner,
			PropertyOwner parent,
			SelectionProvider source) {
		super(
				parent,
				source);
		this.owner = owner;
	}

	public boolean isChangeAllowed() {
		return this.owner.applicationSwitchable.isActive();
	}
}
