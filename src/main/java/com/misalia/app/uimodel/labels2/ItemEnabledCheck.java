/*
 * Condition met only while the catalog's selected label entry exists and is not built-in, checked
 * afresh against the catalog on each call.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.binding.Condition;
import com.misalia.basis.catalog.LabelEntry;

class ItemEnabledCheck extends Condition {

	final ItemCatalog catalog;

	ItemEnabledCheck(ItemCatalog catalog) {
		this.catalog = catalog;
	}

	@Override
	public boolean isMet() {
		LabelEntry item = this.catalog.getSelectedItem();
		// No selection or an out-of-range row gives null here, which fails the condition.
		if (null == item)
			return false;
		// Built-in entries never meet this condition.
		return !item.isBuiltIn();
	}

}
