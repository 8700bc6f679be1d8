/*
 * Maps access items to three table columns: label, name and access type. It decides which cells
 * may be edited, writes edited values back to the item and picks a sort order per column. Each
 * completed write marks the editor modified. A column index outside 0 to 2 throws
 * IllegalArgumentException in value, edit, write and comparator lookups.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.project.AccessType;
import com.misalia.app.data.model.entity.Item;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.core.model.refs.NameValue;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.text.TextUtil;

import java.util.Comparator;

class AccessTableModel extends ColumnTableModel<Item> {

	final AccessEditor owner;

	public AccessTableModel(AccessEditor owner) {
		super(AccessEditor.COLUMN_NAMES);
		this.owner= owner;
	}

	@Override
	public Object getValueAt(Item row, int column) {
		switch (column) {
			case 0:
				return TextUtil.toText(row.getLabel());
			case 1:
				return NameValue.of(row);
			case 2:
				if (row== null) {
					return null;
				}
				else {
					return row.getAccessType();
				}
			default:
				throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
		}
	}

	@Override
	public boolean isCellEditable(Item row, int column) {
		if (!owner.isEditingEnabled()) {
			return false;
		}
		else {
			switch (column) {
				case 0:
					// The label is editable only where the item allows it; name and access type
					// are editable whenever the editor allows editing.
					return row.isLabelEditable();
				case 1:
					return true;
				case 2:
					return true;
				default:
					throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
			}
		}
	}

	@Override
	public void setValueAt(Item row, int column, Object value) {
		// Writes are dropped while the combo list is adjusting its selection. This way,
		// intermediate combo values are not stored and the editor is not marked modified.
		if (owner.accessList.isAdjusting()) {
			return;
		}
		switch (column) {
			case 0:
				// The label arrives as plain text and is converted with Label.valueOf. The name
				// cell's value must be a DialogFactory, or the cast throws ClassCastException.
				row.setLabel(Label.valueOf((String) value));
				break;
			case 1:
				row.setName((DialogFactory) value);
				break;
			case 2:
				// asSelection turns any value that is not an EntityRef into null, which clears the
				// access type.
				row.setAccessType(asSelection(value));
				break;
			default:
				throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
		}

		owner.markModified();
	}

	@Override
	public Comparator getComparator(int column) {
		switch (column) {
			case 0:
				return Strings.NATURAL_ORDER;
			case 1:
				// The name column has no comparator, so the sorter receives null for it.
				return null;
			case 2:
				return EntityRef.COMPARATOR;
			default:
				throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
		}
	}

	private EntityRef<AccessType> asSelection(Object value) {
		if (value instanceof EntityRef) {
			return (EntityRef) value;
		}
		else {
			return null;
		}
	}

	/**
	 * refresh only marks the editor modified; it does not reload or rebuild anything.
	 */
	public void refresh() {
		owner.markModified();
	}

}
