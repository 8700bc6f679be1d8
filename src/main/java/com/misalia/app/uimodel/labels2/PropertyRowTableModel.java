/*
 * Maps each variant of the catalog's selected entry to a row of label, default flag and name, and
 * writes edits back to the variant. Every edit, and every onChanged call, refreshes the properties
 * model, which also notifies the catalog's label source.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.basis.catalog.EntryVariant;
import com.misalia.basis.data.label.DialogFactory;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.UrlEncoder;

@SuppressWarnings("serial")
class PropertyRowTableModel extends RowTableModel<EntryVariant> {

	final ItemPropertiesModel model;

	public PropertyRowTableModel(ItemPropertiesModel model) {
		super(ItemPropertiesModel.COLUMN_NAMES, ItemPropertiesModel.COLUMN_TYPES);
		this.model = model;
	}

	@Override
	public Object getColumnValue(EntryVariant item, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return UrlEncoder.encode(item.label());
		case 1:
			return item.isDefault();
		case 2:
			return DialogFactory.ofVariant(item);
		default:
			throw new IllegalArgumentException("Column Index [" + columnIndex
					+ "] not defined.");
		}
	}

	@Override
	public boolean isColumnEditable(EntryVariant item, int columnIndex) {
		// it's only editable if it's not read-only
		if (!this.model.isEditable()) {
			return false;
		}
		// Passing isEditable means an entry is selected, so getSelectedItem is not null here; all
		// three columns follow that entry's editable flag.
		switch (columnIndex) {
		case 0:
			return this.model.catalog.getSelectedItem().isEditable();
		case 1:
			return this.model.catalog.getSelectedItem().isEditable();
		case 2:
			return this.model.catalog.getSelectedItem().isEditable();
		default:
			throw new IllegalArgumentException("Column Index [" + columnIndex
					+ "] not defined.");
		}
	}

	public boolean isReadOnly() {
		if (!this.model.isEditable()) {
			return true;
		}
		// Same rule as isColumnEditable: the row is read-only unless both the model and the
		// selected entry are editable.
		return !this.model.catalog.getSelectedItem().isEditable();
	}

	@Override
	public void setColumnValue(EntryVariant item, int columnIndex, Object value) {
		switch (columnIndex) {
		case 0:
			item.setLabel(Label.parse((String) value));
			break;
		case 1:
			// The cast requires a Boolean, which matches the Boolean type declared for column 1.
			item.setDefault(((Boolean) value).booleanValue());
			break;
		case 2:
			item.setName((DialogFactory) value);
			break;
		default:
			throw new IllegalArgumentException("Column Index [" + columnIndex
					+ "] not defined.");
		}
		this.model.refresh();
	}

	public void onChanged() {
		this.model.refresh();
	}
}
