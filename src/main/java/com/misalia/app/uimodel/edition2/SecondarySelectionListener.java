/*
 * Records the revision picked in the secondary list on the owning model, clears the metadata rows
 * and notifies the model's listeners.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.common.ui.SelectionHandler;

import java.util.Collections;

class SecondarySelectionListener implements SelectionHandler<Revision> {

	final EditionInfoModel owner;

	SecondarySelectionListener(EditionInfoModel owner) {
		this.owner = owner;
	}

	public void onSecondarySelected(int row, Revision item) {
		// Compared by identity, so an equal but distinct revision object still counts as a new
		// selection.
		if (this.owner.selectedSecondary == item) {
			return;
		}

		this.owner.selectedSecondary = item;
		this.owner.rows = Collections.emptyList();
		this.owner.fireChanged();
	}

	@Override
	public void selected(int row, Object item) {
		onSecondarySelected(row, (Revision) item);
	}
}
