package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ArrayTableColumns;
import com.misalia.basis.message.Message;

/**
 * The one column of a {@link MessageTableModel}: each row shows its message, which the column's
 * renderer translates into the user's language.
 */
final class ElementTableModel extends ArrayTableColumns<Message> {

	final MessageTableModel owner;

	ElementTableModel(final MessageTableModel owner) {
		super(MessageTableModel.columnNames, new Class[] { Object.class });
		this.owner = owner;
	}

	@Override
	public Object getValueAt(final Message row, final int column) {
		return row;
	}
}
