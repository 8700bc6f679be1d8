/*
 * Toggle model bound to the preferred state of the owning DocumentSettingsPanel's document.
 * setSelected writes straight to the document and does not call the panel's fireChanged.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.PresentationModel;

class PreferredFlagModel extends AbstractToggleModel {

	final DocumentSettingsPanel owner;

	public PreferredFlagModel(final DocumentSettingsPanel owner, final PresentationModel settings) {
		super(settings);
		this.owner = owner;
	}

	@Override
	public boolean isSelected() {
		return owner.document.isPreferred();
	}

	public void setSelected(final boolean selected) {
		owner.document.setPreferred(selected);
	}

}
