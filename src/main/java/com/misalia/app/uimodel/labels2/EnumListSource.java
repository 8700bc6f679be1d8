/*
 * Supplies the type choice list for the catalog's selected entry: every ItemType value, with the
 * entry's current type preselected.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.catalog.ItemType;
import com.misalia.basis.catalog.LabelEntry;

import java.util.Arrays;

import javax.swing.ListModel;

class EnumListSource implements ListModelSource {

	final ItemCatalog catalog;

	EnumListSource(ItemCatalog catalog) {
		this.catalog = catalog;
	}

	/**
	 * The identity is the selected entry, so it differs whenever another entry is selected.
	 */
	public Object getIdentity() {
		return this.catalog.getSelectedItem();
	}

	public ListModel createModel() {
		LabelEntry item = this.catalog.getSelectedItem();
		// With no selected entry, nothing is preselected.
		ItemType type = null == item ? null : item.getType();
		return new WindowHolder(this.catalog,
				Arrays.asList(ItemType.values()), type,
				new EnumSelectionListener(this, item));
	}

}
