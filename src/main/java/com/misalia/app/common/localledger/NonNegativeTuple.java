/*
 * A long ledger value backed by DenseValues that reports itself not single, so CellCodec gives it
 * a non-negative tag. concat and combineWith both go through restrictTo.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.DenseValues;
import com.misalia.app.common.calc.ValueVector;

import java.io.OutputStream;

abstract class NonNegativeTuple extends
		DenseValues
		implements LongLedgerValue {

	NonNegativeTuple(long[] array) {
		super(array);
	}

	@Override
	public boolean isSingle() {
		// Keeps the tag from tagOf at the plain range ordinal.
		return false;
	}

	public LongLedgerValue restrictTo(ValueVector<Long> layout) {
		// The superclass concat result is cast back to LongLedgerValue, so it must be of that
		// type.
		return (LongLedgerValue) super.concat(layout);
	}

	@Override
	public void writeTo(OutputStream out, RecordSerializer buffer) {
		// The buffer argument is not used; output is CellCodec's length-prefixed, tagged form.
		CellCodec.writeValue(out, this);
	}

	@Override
	protected boolean sameShape(Object obj) {
		return CellValueCodecs.sameContent(this, obj);
	}

	@Override
	public ValueVector concat(ValueVector layout) {
		return restrictTo(layout);
	}

	@Override
	public LedgerValue combineWith(ValueVector cells) {
		return restrictTo(cells);
	}
}
