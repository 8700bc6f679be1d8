/*
 * Toggle for the enabled flag of the catalog's selected entry. It is enabled only for a selected
 * entry that is not built in, and it shows unselected when no entry is selected.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.ActionModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.catalog.LabelEntry;

class ItemToggleAction extends ActionModel {

	final ItemCatalog catalog;

	public ItemToggleAction(ItemCatalog catalog, SettingsModel parent) {
		super(parent);
		this.catalog = catalog;
	}

	public boolean isEnabled() {
		return (this.catalog.getSelectedItem() != null)
				&& !this.catalog.getSelectedItem().isBuiltIn();
	}

	@Override
	public boolean isSelected() {
		return (this.catalog.getSelectedItem() != null)
				&& this.catalog.getSelectedItem().isEnabled();
	}

	public void setSelected(boolean state) {
		LabelEntry value = this.catalog.getSelectedItem();
		if (null == value) {
			// may happen if there are no items
			return;
		}
		value.setEnabled(state);
	}

}
