/*
 * Turns a byte stream of records into one sink.add call per record. A record is a four-byte
 * id-list length, the member ids as four-byte ints, a four-byte values length and then that many
 * value bytes. state and expecting track which field comes next and how many bytes it needs. A
 * field may arrive split across writes: a whole field is parsed straight from the caller's array,
 * while a partial one is gathered in buffer first. close must be called last, since it emits a
 * trailing empty value and flushes the sink.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.EmptyRange;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.CellCodec;
import com.misalia.basis.util.lang.ArrayUtil;

import java.io.OutputStream;

final class LedgerStreamDecoder extends OutputStream {

	static final int DEFAULT_BUFFER_SIZE = 4096;

	static int bufferSize = DEFAULT_BUFFER_SIZE;
	
	private final LedgerSink sink;

	private byte[] buffer = new byte[bufferSize]; 
	private byte[] consumeOneByte = new byte[1];
	private int buffered = 0;

	private ParseState state = ParseState.MEMBER_ID_LIST_LENGTH;

	private int expecting = 4; // Bytes to read before calling processBuffer();

	private int memberIdListLength; // Byte length of the member id list.

	/**
	 * The same array is handed to the sink for every record, so a sink that keeps keys must copy
	 * them, as LedgerBatch does in copyKey.
	 */
	private int[] memberIds;

	LedgerStreamDecoder(LedgerSink sink) {
		this.sink = sink;
		initMemberIds(this.sink.size());
	}

	private void initMemberIds(int size) {
		// Precondition: every record carries exactly sink.size() ids of four bytes each.
		this.memberIdListLength = size * 4;
		this.memberIds = new int[size];
	}

	final void reset() {
		this.buffered = 0;
		this.state = ParseState.MEMBER_ID_LIST_LENGTH;
		this.expecting = 4;
	}

	@Override
	public final void write(int b) {
		consumeOneByte[0] = (byte) b;
		write(this.consumeOneByte, 0, 1);
	}

	@Override
	public final void write(final byte[] b, final int addr, final int len) {
		int offset = addr;
		int rightOnLength = len;
		while (rightOnLength > 0) {
			// Whole field available in the input: parse it in place.
			if (this.buffered == 0 && rightOnLength >= this.expecting) {
				int was = this.expecting;
				processBuffer(b, offset);
				offset += was;
				rightOnLength -= was;
				continue;
			}
			// Reached when bytes are already buffered or the input holds less than the whole
			// field.
			int stillMissing = this.expecting - buffered;
			int needed = buffered + Math.min(stillMissing, rightOnLength);
			if (this.buffer.length < needed) {
				growBuffer(needed);
			}
			if (rightOnLength >= stillMissing) {
				System.arraycopy(b, offset, this.buffer, this.buffered, stillMissing);
				offset += stillMissing;
				rightOnLength -= stillMissing;
				buffered += stillMissing;
				int was = this.expecting;
				processBuffer(this.buffer, 0);
				// buffered equals expecting at this point, so this returns it to zero for the next
				// field.
				this.buffered -= was;
				continue;
			}
			int tak = rightOnLength;
			System.arraycopy(b, offset, buffer, buffered, tak);
			offset += tak;
			rightOnLength -= tak;
			buffered += tak;
		}
	}

	private void growBuffer(int needed) {
		// Example: with a 4096-byte buffer, expecting 6000 grows it to 6000, while expecting 10000
		// doubles it to 8192, unless needed is larger.
		int grown = this.buffer.length > (this.expecting >> 1) ? this.expecting : this.buffer.length << 1;
		byte[] was = this.buffer;
		this.buffer = new byte[Math.max(needed, grown)];
		System.arraycopy(was, 0, this.buffer, 0, this.buffered);
	}

	@Override
	public final void flush() {
	}

	@Override
	public final void close() {
		// A zero-length values field that ends the stream is never processed by write, because the
		// loop stops with no bytes left, so it is emitted here.
		if (this.state == ParseState.VALUES && this.expecting == 0) {
			processBuffer(this.buffer, 0);
		}
		this.sink.flush2();
	}

	private void processBuffer(byte[] buffer, int offset) {
		int expecting = this.expecting;
		switch (this.state) {
		case MEMBER_ID_LIST_LENGTH:
			// The length prefix is skipped; the list size is fixed by the sink.
			this.state = ParseState.MEMBER_ID_LIST;
			this.expecting = this.memberIdListLength;
			break;
		case MEMBER_ID_LIST:
			ArrayUtil.readInts(buffer, offset, expecting, this.memberIds);
			this.state = ParseState.VALUES_LENGTH;
			this.expecting = 4;
			break;
		case VALUES_LENGTH:
			int valuesLength = ArrayUtil.readInt(buffer, offset);
			if (valuesLength < 0) {
				throw new IllegalArgumentException("Invalid values length: " + valuesLength);
			}
			this.expecting = valuesLength;
			this.state = ParseState.VALUES;
			break;
		case VALUES:
			LedgerValue values;
			if (expecting == 0) {
				values = (LedgerValue) EmptyRange.INSTANCE;
			} else {
				values = CellCodec.readValue(buffer, offset, expecting);
			}
			this.state = ParseState.MEMBER_ID_LIST_LENGTH;
			this.expecting = 4;
			add(this.memberIds, values);
			break;
		default:
			break;
		}
	}

	private void add(int[] keys, LedgerValue value) {
		this.sink.add(keys, value);
	}

}
