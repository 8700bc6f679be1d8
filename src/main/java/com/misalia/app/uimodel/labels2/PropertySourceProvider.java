/*
 * Feeds the property panel's table with the store's label entries as rows.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.SourceTableModel;
import com.misalia.app.common.model.TableModelSource;
import com.misalia.basis.util.collect.ObservableList;

class PropertySourceProvider implements TableModelSource {

	final PropertyPanelModel model;

	PropertySourceProvider(PropertyPanelModel model) {
		this.model = model;
	}

	public Object getIdentity() {
		return this.model.snapshot();
	}

	@SuppressWarnings("serial")
	public SelectableTableModel createModel() {
		// A new table makes the old row index invalid, so the selection is cleared; the field is
		// set directly, so no selection event fires.
		this.model.selectedRow = -1;
		ObservableList source = model.store.getLabels() != null
				? model.store.getLabels().getEntries() : null;
		return (SelectableTableModel) new SourceTableModel(
				this.model, source,
				new PropertyTableModel(this.model, model.store), null);
	}

}
