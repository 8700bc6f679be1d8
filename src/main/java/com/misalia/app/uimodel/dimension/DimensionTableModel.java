/*
 * Maps dimension entries to a two-column table: column 0 is the label and column 1 the name, in
 * the order of the owner's column names. Predefined entries are shown fixed and emphasized and
 * cannot be edited. Each cell edit marks the owner modified.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.DimensionEntry;
import com.misalia.app.common.model.TableAdapter;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.UrlEncoder;

/**
 * Defines table model of the dimension.
 */
class DimensionTableModel extends TableAdapter<DimensionEntry> {
	final DimensionListModel owner;

	/**
	 * Instantiates a new dimension table model.
	 *
	 * @param owner
	 *            the model of the dimension list.
	 */
	public DimensionTableModel(DimensionListModel owner) {
		super(DimensionListModel.columnNames);
		this.owner = owner;
	}

	@Override
	public Object getValueAt(DimensionEntry row, int columnIndex) {
		// Any index other than 0 or 1 throws IllegalArgumentException, and isCellEditable and
		// setValueAt do the same.
		switch (columnIndex) {
		case 0:
			return UrlEncoder.encode(row.label());
		case 1:
			return Identifier.nameOf(row);
		default:
			throw new IllegalArgumentException("Column Index ["
					+ columnIndex + "] not defined.");
		}
	}

	@Override
	public boolean isFixed(DimensionEntry t) {
		return t.isPredefined();
	}

	@Override
	public boolean isEmphasized(DimensionEntry t) {
		return t.isPredefined();
	}

	@Override
	public boolean isCellEditable(DimensionEntry row, int col) {
		// A locked provider makes the owner non-writable, which blocks editing of every cell.
		if (!(owner.isWritable())) {
			return false;
		}
		switch (col) {
		case 0:
			return !row.isPredefined();
		case 1:
			return !row.isPredefined();
		default:
			throw new IllegalArgumentException("Column Index ["
					+ col + "] not defined.");
		}
	}

	@Override
	public void setValueAt(DimensionEntry row, int col, Object value) {
		switch (col) {
		case 0:
			row.setLabel(LocalizedText.of((String) value));
			break;
		case 1:
			// The value must already be an Identifier, or the cast throws ClassCastException.
			row.setName((Identifier) value);
			break;
		default:
			throw new IllegalArgumentException("Column Index ["
					+ col + "] not defined.");
		}
		owner.markModified();
	}

	/**
	 * Notifies the owner that a dimension of the list changed.
	 */
	public void refresh() {
		owner.markModified();
	}
}
