/*
 * List-backed row source whose enabled state follows the owning NumberFormatPanel: it is enabled
 * only while the panel is editable and a format is present.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.PresentationModel;
import com.misalia.app.common.model.SelectableList;

class DigitsFormatModel extends ListRowSource {

	final NumberFormatPanel owner;

	DigitsFormatModel(final NumberFormatPanel owner, final PresentationModel settings,
			final SelectableList element) {
		super(settings, element);
		this.owner = owner;
	}

	public boolean isEnabled() {
		return owner.isEditable() && owner.hasFormat();
	}

}
