package com.misalia.app.common.events;

import com.misalia.app.common.schema.types.FieldSpec;
import com.misalia.lib.core.values.ValueState;

/**
 * Listens to the values of a document page ({@code table.DataTable}): a batch of changes begins
 * and ends, a cell's value changes, and the page is to be shown again.
 */
public interface DataTableListener {

	/**
	 * @param source the ledger that holds the cell
	 * @param value the label of the changed line
	 * @param field the member tuple of the cell
	 */
	void onCellChanged(ChangeSource source, ValueState value, FieldSpec field);

	void onPrepare();

	void onFinish();

	void onRefresh();
}
