/*
 * Turns the presenter's participantData into table rows using ParticipantTableModel. The state key
 * pairs participantData with refreshCount, so an import that increments the counter gives a new
 * key even when the data object stays the same.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.ParticipantRow;
import com.misalia.app.common.rows.DimensionDialog;
import com.misalia.app.common.rows.RowSet;
import com.misalia.app.common.rows.RowSupplier;
import com.misalia.app.common.rows.TableRows;
import com.misalia.basis.util.collection.ItemSet;
import com.misalia.basis.util.lang.DataDescriptor;

class ParticipantDataSource implements RowSupplier<ParticipantRow> {
    final ParticipantModel presenter;
    
    ParticipantDataSource(ParticipantModel presenter) {
        this.presenter = presenter;
    }

	@Override
    public Object getStateKey() {
        return new DataDescriptor(presenter.participantData, presenter.refreshCount);
    }
    
	@Override
    public RowSet<ParticipantRow> createRows() {
		// With no data loaded, the rows receive null rather than an empty set.
		ItemSet items = (presenter.participantData == null)
				? null
				: presenter.participantData.getRows();
        // No row listener is passed; the selected participant is read back from the row holder
        // instead.
        return new TableRows(presenter, items, DimensionDialog.DEFAULT, new ParticipantTableModel(presenter), null);
    }
}
