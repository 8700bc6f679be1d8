/*
 * Builds SerialRecord cells of type NOTE_FLOW from string arrays; createTuple routes through
 * createCell, so tuples made that way are such records.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.calc.StringTuple;
import com.misalia.app.common.calc.TupleFactory;

class NoteFlowCellFactory extends TupleFactory {

	/**
	 * デフォルトコンストラクタ
	 */
	public NoteFlowCellFactory() {
		super();
		// Do nothing.
	}

	protected SerialRecord createCell(String[] values) {
		// The record is given this factory as its own.
		return new SerialRecord(DimensionType.NOTE_FLOW, this, values);
	}

	@Override
	protected StringTuple createTuple(String[] values) {
		return createCell(values);
	}
}
