/*
 * Toggle model whose selected state is whether the NumberFormatPanel has a format. Selecting
 * installs the shared default format, and deselecting clears the format.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.PresentationModel;

class FormatToggleModel extends AbstractToggleModel {

	final NumberFormatPanel owner;

	FormatToggleModel(final NumberFormatPanel owner, final PresentationModel settings) {
		super(settings);
		this.owner = owner;
	}

	@Override
	public boolean isSelected() {
		return owner.hasFormat();
	}

	public void setSelected(final boolean selected) {
		owner.formatHolder.setFormat(selected ? NumberFormatPanel.defaultFormat : null);
		// In both cases the label list is reset to the default format's scale.
		owner.labelList.setSelectedIndex(NumberFormatPanel.defaultFormat.getScale());
	}

}
