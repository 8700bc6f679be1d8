/*
 * Builds SerialRecord cells of type NOTE_TEXT from string arrays; createTuple routes through
 * createCell, so tuples made that way are such records.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.calc.StringTuple;
import com.misalia.app.common.calc.TupleFactory;

class NoteTextCellFactory extends TupleFactory {

	/**
	 * デフォルトコンストラクタ
	 */
	public NoteTextCellFactory() {
		super();
		// Do nothing.
	}

	protected SerialRecord createCell(String[] values) {
		// The record is given this factory as its own.
		return new SerialRecord(DimensionType.NOTE_TEXT, this, values);
	}

	@Override
	protected StringTuple createTuple(String[] values) {
		return createCell(values);
	}
}
