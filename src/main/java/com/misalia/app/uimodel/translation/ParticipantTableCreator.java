/*
 * Row creator given to the lazy provider when no table is loaded. create throws
 * UnsupportedOperationException, and so does get, which delegates to it, so this creator never
 * produces a row.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.data.TableRow;
import com.misalia.basis.util.collections.Creator;

class ParticipantTableCreator implements Creator<TableRow> {
	final ParticipantTableDataSource owner;
	
	ParticipantTableCreator(final ParticipantTableDataSource owner) {
		this.owner = owner;
	}

	public TableRow create() {
		throw new UnsupportedOperationException("ParticipantTranslationTablesUiModel.create");
	}

	public Object get() {
		return create();
	}
}
