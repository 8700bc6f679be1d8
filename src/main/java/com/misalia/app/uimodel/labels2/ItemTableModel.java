/*
 * Maps each label entry to a table row with an encoded label column and a name column, and writes
 * edits back to the entry. Built-in entries are shown marked and cannot be edited. Every edit, and
 * every onChanged call, refreshes the catalog.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.data.label.DialogFactory;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.UrlEncoder;

@SuppressWarnings("serial")
class ItemTableModel extends RowTableModel<LabelEntry> {

	final ItemCatalog catalog;

	public ItemTableModel(ItemCatalog catalog) {
		super(ItemCatalog.COLUMN_NAMES);
		this.catalog = catalog;
	}

	@Override
	public Object getColumnValue(LabelEntry item, int columnIndex) {
		switch (columnIndex) {
		case 0:
			// The label is shown URL-encoded; edits arrive as text and are parsed back into a
			// Label in setColumnValue.
			return UrlEncoder.encode(item.label());
		case 1:
			return DialogFactory.ofEntry(item);
		default:
			throw new IllegalArgumentException("Column Index [" + columnIndex
					+ "] not defined.");
		}
	}

	@Override
	public boolean isColumnEditable(LabelEntry item, int columnIndex) {
		// it's only editable if it's not read-only
		if (!this.catalog.isEditable()) {
			return false;
		}
		// Within an editable catalog, both columns are editable only for entries that are not
		// built in.
		switch (columnIndex) {
		case 0:
			return !item.isBuiltIn();
		case 1:
			return !item.isBuiltIn();
		default:
			throw new IllegalArgumentException("Column Index [" + columnIndex
					+ "] not defined.");
		}
	}

	@Override
	public boolean isRowReadOnly(LabelEntry item) {
		return item.isBuiltIn();
	}

	@Override
	public boolean isRowMarked(LabelEntry item) {
		return item.isBuiltIn();
	}

	@Override
	public void setColumnValue(LabelEntry item, int columnIndex, Object value) {
		switch (columnIndex) {
		case 0:
			item.setLabel(Label.parse((String) value));
			break;
		case 1:
			item.setName((DialogFactory) value);
			break;
		default:
			throw new IllegalArgumentException("Column Index [" + columnIndex
					+ "] not defined.");
		}
		// Refresh notifies the catalog's listeners and then the label source.
		this.catalog.refresh();
	}

	public void onChanged() {
		this.catalog.refresh();
	}
}
