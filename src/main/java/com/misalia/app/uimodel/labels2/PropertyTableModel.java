/*
 * Shows each label entry of the store as a row holding the entry and its stored value, and writes
 * value edits back through the store.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.label.LabeledValue;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * The table model for the property panel.
 */
@SuppressWarnings("serial")
final class PropertyTableModel extends RowTableModel<LabelEntry> {

	final PropertyPanelModel model;
	private final PropertyStore store;

	@SuppressWarnings("unchecked")
	public PropertyTableModel(PropertyPanelModel model,
			PropertyStore store) {
		super(PropertyPanelModel.COLUMN_NAMES,
				PropertyPanelModel.COLUMN_TYPES);
		this.model = model;
		this.store = store;
	}

	@Override
	public boolean isColumnEditable(LabelEntry record, int columnIndex) {
		// Nothing is editable unless the panel model has a condition and that condition is met.
		if (model.getCondition() == null
				|| !model.getCondition().isMet()) {
			return false;
		}

		switch (columnIndex) {
		case 0:
			// the label is not editable.
			return false;

		case 1:
			// The value column follows the store's read-only flag for the row's label.
			return !this.store.isReadOnly(record.label());

		default:
			return false;
		}
	}

	@Override
	public Object getColumnValue(LabelEntry record, int columnIndex) {
		if (columnIndex == 0) {
			return record;
		}
		LabeledValue value = this.store.getValue(record.label());
		// A value that is itself a Label is shown as its text; other values, including null, are
		// returned as they are.
		if (value instanceof Label) {
			return value.toString();
		}
		return value;
	}

	@Override
	public void setColumnValue(LabelEntry record, int columnIndex, Object value) {
		switch (columnIndex) {
		case 0:
			// There is nothing to set
			return;

		case 1:
			// The value is stored below
			break;

		default:
			return;

		}
		
		// skip while the value list is adjusting
		if (model.propertyList.isAdjusting()) {
			return;
		}

		// A String is parsed into a Label and a LabeledValue gives its label; anything else, such
		// as null, becomes a null label.
		Label labelValue = value instanceof String
				? Label.parse((String) value)
				: value instanceof LabeledValue
						? ((LabeledValue) value).label() : null;
		Label selection = Label.of(this.store.getValue(record.label()));
		// Storing only on a real change keeps the store from being rewritten with the value it
		// already holds.
		if (ObjectUtil.equal(selection, labelValue)) {
			// there is no need to store the value.
			return;
		}
		this.store.setValue(record.label(), labelValue);
	}

}
