/*
 * Records the revision picked in the primary list on the owning model, clears the metadata rows
 * and notifies the model's listeners.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.common.ui.SelectionHandler;

import java.util.Collections;

class PrimarySelectionListener implements SelectionHandler<Revision> {

	final EditionInfoModel owner;

	PrimarySelectionListener(EditionInfoModel owner) {
		this.owner = owner;
	}

	public void onPrimarySelected(int row, Revision item) {
		// Identity check: picking the same revision again changes nothing and fires no event.
		if (this.owner.selectedPrimary == item) {
			return;
		}

		this.owner.selectedPrimary = item;
		this.owner.rows = Collections.emptyList();
		this.owner.fireChanged();
	}

	@Override
	public void selected(int row, Object item) {
		onPrimarySelected(row, (Revision) item);
	}
}
