package com.misalia.app.common.localledger;

import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes each cell in the binary form that LedgerSerializer.readData reads back: the member ids
 * (a count followed by that many ints), then the value with its tag.
 */
class LineDataWriter implements CellProcessor {

	final LedgerSerializer owner;
	final DataOutput out;

	LineDataWriter(final LedgerSerializer owner, final DataOutput out) {
		this.owner = owner;
		this.out = out;
	}

	@Override
	public void process(int[] ids, LedgerValue value) {
		try {
			LedgerSerializer.writeIntArray(out, ids);
			CellCodec.writeTagged(out, value);
		} catch (IOException ouch) {
			throw new UncheckedIOException(ouch);
		}
	}
}
