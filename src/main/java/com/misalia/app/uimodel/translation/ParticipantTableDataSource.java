package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.models.TableHandle;
import com.misalia.app.common.models.TableSource;
import com.misalia.basis.util.collections.LazyProvider;
import com.misalia.basis.util.collections.Provider;
import com.misalia.basis.util.lang.TableSelection;

/**
 * Table binding for the participant tables view. It keys the view by table and paste count and
 * builds a handle over the current table's rows. As a side effect it updates the table model's
 * lock each time a handle is built.
 */
class ParticipantTableDataSource implements TableSource {
	final ParticipantTableFactory owner;
	
	ParticipantTableDataSource(final ParticipantTableFactory owner) {
		this.owner = owner;
	}

	public Object getKey() {
		// A null key is returned while the editor is still unset; in the owning model the editor
		// is assigned last, in its constructor.
		if(owner.owner.editor == null) {
			return null;
		}
		// Loading another table, or one more completed paste, produces a different key.
		return new TableSelection(owner.owner.currentTable, owner.owner.editor.getRunCount());
	}

	public TableHandle createTableHandle() {
		// With no table loaded, the table model is locked so that nothing can be edited. The rows
		// come from a lazy provider whose creator throws if a row is ever asked for.
		if(owner.owner.currentTable == null) {
			owner.owner.tableModel.setLocked(true);
			return (TableHandle) new ListTableModel(owner.owner,
					(Provider) new LazyProvider(new ParticipantTableCreator(this)),
					ParticipantTableModel.DEFAULT_TYPE, owner.owner.tableModel, null);
		}
		// The lock follows the loaded table: a read-only table gives a locked model, and so
		// canEdit and isCellEditable return false.
		owner.owner.tableModel.setLocked(owner.owner.currentTable.isReadOnly());
		return (TableHandle) new ListTableModel(owner.owner, owner.owner.currentTable.getRows(), ParticipantTableModel
				.DEFAULT_TYPE, owner.owner.tableModel, null);
	}
}
