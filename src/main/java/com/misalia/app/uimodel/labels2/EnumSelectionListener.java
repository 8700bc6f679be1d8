/*
 * Writes the type picked in the list back to the entry that was selected when the list was built;
 * with no entry it does nothing.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.catalog.ItemType;
import com.misalia.basis.catalog.LabelEntry;

class EnumSelectionListener implements SelectionListener<ItemType> {

	final EnumListSource listSource;
	final LabelEntry item;

	EnumSelectionListener(EnumListSource listSource, LabelEntry item) {
		this.listSource = listSource;
		this.item = item;
	}

	@Override
	public void selected(int selectionIndex, ItemType value) {
		if (null == this.item) {
			return;
		}
		this.item.setType(value);
	}
}
