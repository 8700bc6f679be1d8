/*
 * A long ledger value backed by CliffValues that reports itself single, so CellCodec gives it a
 * negative tag. concat and combineWith both go through restrictTo.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.CliffValues;
import com.misalia.app.common.calc.ValueVector;

import java.io.OutputStream;

abstract class NegativeTuple extends
		CliffValues
		implements LongLedgerValue {

	NegativeTuple(int capacity, int cliffIndex, long cliffLevel) {
		super(capacity, cliffIndex, cliffLevel);
	}

	@Override
	public boolean isSingle() {
		// Makes tagOf produce a negative tag for this value.
		return true;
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
