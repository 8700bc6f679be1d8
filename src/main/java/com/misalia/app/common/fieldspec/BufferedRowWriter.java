/*
 * Collects the values of each text row in a fixed buffer. When a row with values ends after the
 * leading skipped rows, it reports that row to the listener once per enabled field index through
 * one shared RowContext. Document start and end go straight to the listener.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.RowHandler;

import java.util.Arrays;
import java.util.Map;

public final class BufferedRowWriter implements RowHandler {
	private final int skipRows;
	private final ParserListener listener;
	private final String[] values;
	private final int[] enabledIndexes;
	private final RowContext rowContext;

	/**
	 * valueCount counts every value of the current row, including values the buffer had no room
	 * for; rowCount counts rows with values; writtenCount numbers the delivered rows from 0.
	 */
	private int valueCount = 0;
	private int rowCount = 0;
	private int writtenCount = 0;

	BufferedRowWriter(LedgerRegistry ledgers,
			TransformationSpec spec, Label sourceLabel,
			LabelList sourceLabels, Label label, LabelList labels,
			Map<Label, Transaction> summaries, int skipRows,
			ParserListener listener) {
		this.enabledIndexes = spec.enabledIndexes();
		this.listener = listener;
		this.skipRows = skipRows;
		this.rowContext = new RowContext(spec, ledgers, summaries, sourceLabel,
				sourceLabels, label, labels);
		this.values = new String[this.rowContext.getSourceFieldCount()];
	}

	@Override
	public void writeRow(String value) {
		// Values beyond the source field count are dropped but still counted, so beginRow gets the
		// real count, which can exceed values.length.
		if( this.valueCount < this.values.length )
			this.values[this.valueCount] = value;
		this.valueCount++;
	}

	@Override
	public void endRow() {
		// A row that ended without any writeRow call is neither counted nor skipped. Example:
		// skipRows 1 with rows header, empty, data gives rowCount 1 for the header (skipped),
		// nothing for the empty row, and 2 for the data row, which is delivered as item 0.
		if( this.valueCount == 0 )
			return;

		this.rowCount++;
		if( this.rowCount > this.skipRows ) {
			for( int index : this.enabledIndexes ) {
				this.rowContext.beginRow(this.writtenCount,
						this.values, this.valueCount, index);
				this.listener.onItem(this.writtenCount, index,
						this.rowContext);
			}
			this.writtenCount++;
		}

		// Clearing keeps a shorter next row from seeing values of this one.
		Arrays.fill(this.values, null);
		this.valueCount = 0;
	}

	@Override
	public void startDocument() {
		this.listener.start();
	}

	@Override
	public void endDocument() {
		this.listener.end();
	}
}
