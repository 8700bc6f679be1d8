/*
 * For each row key, resets the single shared CellRowWriter to that key and field 0, then has the
 * exporter visit every combined key set with it. Each row's reserved fields are filled in visiting
 * order.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.textexp.TextEvaluator;
import com.misalia.basis.util.collections.Processor;

class KeyedRowDispatcher implements Processor<int[]> {

	final ExcelLinkTextExporter owner;
	final TextEvaluator expression;
	private final CellRowWriter rowWriter;

	KeyedRowDispatcher(ExcelLinkTextExporter owner, TextEvaluator expression) {
		super();
		this.owner = owner;
		this.expression = expression;
		rowWriter = new CellRowWriter(this);
	}

	public void onKeys(int[] rowKeys) {
		rowWriter.index = 0;
		rowWriter.keys = rowKeys;
		owner.forEachCombined(rowWriter);
	}

	@Override
	public void process(int[] rowKeys) {
		onKeys(rowKeys);		
	}


	
}
