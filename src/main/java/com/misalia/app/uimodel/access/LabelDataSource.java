/*
 * Turns the presenter's current label into table rows for LabelModel and keeps its selected entry
 * in step with row selection. The state key pairs currentLabel with refreshCount, so an import
 * that keeps the same label object but increments the counter still yields a different key.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.LabelEntry;
import com.misalia.app.common.rows.DimensionDialog;
import com.misalia.app.common.rows.RowSet;
import com.misalia.app.common.rows.RowSupplier;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.rows.TableRows;
import com.misalia.basis.util.collection.EmptyItemSet;
import com.misalia.basis.util.collection.ItemSet;
import com.misalia.basis.util.lang.DataDescriptor;

class LabelDataSource implements RowSupplier<LabelEntry> {
    final LabelModel presenter;
    
    LabelDataSource(LabelModel presenter) {
        this.presenter = presenter;
    }

	@Override
    public Object getStateKey() {
        return new DataDescriptor(presenter.currentLabel, presenter.refreshCount);
    }
    
	@Override
    public RowSet<LabelEntry> createRows() {
        // Clearing the selected entry first means getSelectedLabel returns null until a row of the
        // new set is picked, which empties the access list and disables the dimension selector.
        presenter.currentLabelItem = null;
		// With no label loaded, the table gets an empty item set rather than null.
		ItemSet items = new EmptyItemSet();

		if (presenter.currentLabel != null) {
			items = presenter.currentLabel.getEntries();
		}

		// This listener is the only place where currentLabelItem is set to a row.
		SelectionListener<LabelEntry> recordSelector = (index, selectedRow) -> {
			presenter.currentLabelItem = selectedRow;
		};

		return new TableRows(
			presenter, items, DimensionDialog.DEFAULT,
			new LabelTableModel(presenter), recordSelector);
    }
}
