/*
 * Forwards each selection to DimensionsPanelModel by passing the chosen LayoutPreference to
 * setRotationValue, ignoring the row index.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.SelectionHandler;

class ItemSelectionHandler implements SelectionHandler<LayoutPreference> {

	final DimensionsPanelModel target;

	ItemSelectionHandler(DimensionsPanelModel target) {
		this.target = target;
	}

	public void onSelect(final int row, final LayoutPreference item) {
		target.setRotationValue(item);
	}

	@Override
	public void selected(final int row, final Object item) {
		// A non-LayoutPreference item throws ClassCastException here; null passes through.
		onSelect(row, (LayoutPreference) item);
	}

}
