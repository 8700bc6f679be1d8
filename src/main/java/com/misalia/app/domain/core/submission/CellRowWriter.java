/*
 * Fills one cross-table cell for each column key set it receives. It merges the current row's
 * labels with the column keys, evaluates the dispatcher's text expression on that row, and formats
 * the result as a textual entry. It then stores the entry in the row builder under the current row
 * key.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.basis.util.collections.Processor;

class CellRowWriter implements Processor<ResponsibilityKeys> {

	final KeyedRowDispatcher owner;
	/** テンポラリ文字列バッファ */
	private final StringBuilder stringBuffer;
	int[] keys;
	/** インデックス */
	int index = 0;
	
	CellRowWriter(KeyedRowDispatcher owner) {
		super();
		this.owner = owner;
		this.stringBuffer = new StringBuilder();
		this.index = 0;
	}

	public void writeCellValue(ResponsibilityKeys columnKeys) {

		owner.owner.resultRow.setKeys(owner.owner.rowBuilder.lookupRow(
				this.keys).merge(columnKeys));
		ValueFormat f = ValueFormat.TEXTUAL;
		String value = owner.expression.evaluate(owner.owner.resultRow);
		value = TextUtils.truncate(value);
		
		// The buffer is shared across cells, so it is cleared before each entry is formatted.
		this.stringBuffer.setLength(0);
		ResponseWriter2.writeEntry(stringBuffer, false, f, owner.owner.hasSuffix, value);
		owner.owner.rowBuilder.setCell(
				keys,
				owner.owner.indexes[index], stringBuffer);
		// index walks owner.owner.indexes in visiting order, so the nth column key set seen for a
		// row fills the nth field reserved for this exporter.
		index++;
	}

	@Override
	public void process(ResponsibilityKeys columnKeys) {
		writeCellValue(columnKeys);		
	}
	
	
}
