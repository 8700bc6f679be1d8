/*
 * Feeds a Reader's characters into a CsvPrinter using the default or a given delimiter. It reads
 * 1024 chars at a time, resets the printer before input and finishes it afterwards.
 */
package com.misalia.basis.util.csv;

import java.io.IOException;
import java.io.Reader;

public final class CsvReaderPrinter {
	private final CsvPrinter printer;
	private final char buffer[] = new char[1024];
	private int bufferLimit;
	private int bufferPos;

	public CsvReaderPrinter(final CsvHandler handler) {
		this.printer = new CsvPrinter(handler);
	}

	public CsvReaderPrinter(final CsvHandler handler, char delimiter) {
		this.printer = new CsvPrinter(handler, delimiter);
	}

	public void print(final Reader reader) throws IOException {
		this.resetBuffer();
		this.printer.reset();
		int current;
		while( ( current = this.nextChar(reader) ) != -1 ) {
			this.printer.accept((char)current);
		}
		this.printer.finish();
	}

	/**
	 * Setting pos equal to limit makes the first nextChar call fill the buffer.
	 */
	private void resetBuffer() {
		this.bufferLimit = this.buffer.length;
		this.bufferPos = this.bufferLimit;
	}

	/**
	 * Refills only after every buffered char has been used; a read of 300 chars sets limit to 300,
	 * and the next 300 calls return buffered chars. A limit of -1 stays in place, so later calls
	 * return -1 without reading again.
	 */
	private int nextChar(final Reader reader) throws IOException {
		if( this.bufferPos == this.bufferLimit ) {
			this.bufferPos = 0;
			if( this.bufferLimit == -1 ) {
				// The last read reported the end of the stream.
				return -1;
			}
			// read can return fewer chars than the buffer holds, so limit records how many are
			// valid.
			this.bufferLimit = reader.read(this.buffer);
			if( this.bufferLimit == -1 ) {
				return -1;
			}
		}
		return this.buffer[this.bufferPos++];
	}
}
