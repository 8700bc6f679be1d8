/*
 * Feeds the item table from the source's current label set.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.DimensionDialog;
import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.TableModelSource;

class ItemTableSource implements TableModelSource {

	final ItemTableProvider provider;

	ItemTableSource(ItemTableProvider provider) {
		this.provider = provider;
	}

	public Object getIdentity() {
		// The identity is the label set that the source returns at this moment.
		return this.provider.catalog.source.getLabels();
	}

	@SuppressWarnings("serial")
	public SelectableTableModel createModel() {
		// Stored before the model is built, so that getSelectedItem maps row indexes into the same
		// labels this table shows; a null set gives a null row list.
		this.provider.catalog.currentLabels = this.provider.catalog.source.getLabels();
		return (SelectableTableModel) new ListTableModel(this.provider.catalog,
				null == this.provider.catalog.currentLabels ? null
						: this.provider.catalog.currentLabels.getEntries(),
				DimensionDialog.DEFAULT, new ItemTableModel(this.provider.catalog), null);
	}

}
