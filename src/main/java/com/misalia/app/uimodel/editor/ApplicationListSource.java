/*
 * Builds the license list of the selection model. The key is the current assignment object, so
 * storing a new assignment yields a new key. The list shows that assignment's licenses with its
 * selected one preselected. Picking a different license stores it and marks the owner edited.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.data.model.application.ApplicationLicense;
import com.misalia.basis.util.text.Strings;

import javax.swing.ListModel;

class ApplicationListSource implements ListModelSource {

	final ApplicationSelectionModel owner;

	ApplicationListSource(ApplicationSelectionModel owner) {
		this.owner = owner;
	}

	public Object getStateKey() {
		return this.owner.currentLicense;
	}

	public ListModel createListModel() {
		// With no assignment the list is empty and no pick handler is installed.
		if (this.owner.currentLicense == null)
			return new ItemListModel();

		return new ItemListModel(
				this.owner,
				this.owner.currentLicense.getLicenses(),
				this.owner.currentLicense.getSelectedLicense(),
				(index, value) -> {
					// Selecting the already selected license changes nothing.
					if (Strings.equal(
							this.owner.currentLicense.getSelectedLicense(),
							(ApplicationLicense) value))
						return;
					this.owner.currentLicense.setSelectedLicense(
							(ApplicationLicense) value);
					this.owner.markEdited();
				});
	}
}
