package com.misalia.app.uimodel.translation;

import com.misalia.app.common.data.TableRow;
import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.models.TableHandle;
import com.misalia.app.common.models.TableSource;
import com.misalia.basis.util.lang.TableSelection;

/**
 * Table binding for the design view: the key says when the view's table data must be rebuilt, and
 * createTableHandle builds it from the current table's rows.
 */
class DesignTableDataSource implements TableSource<TableRow> {
	final DesignTableFactory owner;
	
	DesignTableDataSource(final DesignTableFactory owner) {
		this.owner = owner;
	}

	public Object getKey() {
		// A null key is returned while the factory owner's editor is still null.
		if(owner.owner.editor == null) {
			return null;
		}
		// The key pairs the current table with the paste count, so loading another table or
		// completing another paste produces a different key.
		return new TableSelection(owner.owner.currentTable, owner.owner.editor.getRunCount());
	}

	public TableHandle<TableRow> createTableHandle() {
		// Rows come from currentTable with no null guard, so a table must be loaded before a
		// handle is requested.
		return (TableHandle) new ListTableModel(owner.owner, owner.owner.currentTable.getRows(),
				ParticipantTableModel.DEFAULT_TYPE, owner.owner.tableModel, null);
	}
}
