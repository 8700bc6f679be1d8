/*
 * Builds the variant table for the catalog's selected entry, reaching the catalog through the
 * provider and its properties model.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.DimensionDialog;
import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.TableModelSource;
import com.misalia.basis.util.collect.ObservableList;

class ItemPropertyTableSource implements TableModelSource {

	final PropertyTableProvider provider;

	ItemPropertyTableSource(PropertyTableProvider provider) {
		this.provider = provider;
	}

	/**
	 * The identity is the selected entry, so it changes whenever another entry is selected.
	 */
	public Object getIdentity() {
		return this.provider.model.catalog.getSelectedItem();
	}

	@SuppressWarnings("serial")
	public SelectableTableModel createModel() {
		// Without a selected entry, the table gets a null row list.
		ObservableList source = null == this.provider.model.catalog.getSelectedItem()
				? null : this.provider.model.catalog.getSelectedItem().getVariants();
		return (SelectableTableModel) new ListTableModel(this.provider.model, source, DimensionDialog.DEFAULT,
				new PropertyRowTableModel(this.provider.model), null);
	}

}
