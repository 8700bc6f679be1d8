package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.design.FormItem;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * Writes the chosen page into the owner's selected form and fires one state change, but only when
 * the page differs from the current one.
 */
class ItemSelectionListener implements SelectionListener<ItemRef<FormItem>> {

	final BaseItemsSource host;

	ItemSelectionListener(BaseItemsSource host) {
		this.host = host;
	}

	@Override
	public void selected(int selectionIndex, ItemRef<FormItem> value) {
		// adopt the selected page unless it equals the one
		// already set for the selected form.
		if (ObjectUtil.notEqual(value, host.getItems(host.owner.getSelectedForm()))) {
			// Fired only after setItems, so listeners already see the new page. Reselecting an
			// equal page fires nothing.
			host.setItems(host.owner.getSelectedForm(), value);
			host.owner.fireStateChanged();
		}
	}

}
