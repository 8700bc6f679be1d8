/*
 * Parses one string with a reused CsvPrinter, resetting it before and finishing it after, so each
 * print call reports its own records to the handler.
 */
package com.misalia.basis.util.csv;

public final class CsvStringPrinter {
	private final CsvPrinter printer;

	public CsvStringPrinter(final CsvHandler handler) {
		this.printer = new CsvPrinter(handler);
	}

	public CsvStringPrinter(final CsvHandler handler, char delimiter) {
		this.printer = new CsvPrinter(handler, delimiter);
	}

	/**
	 * Also sets the character that opens a quoted field.
	 */
	public CsvStringPrinter(final CsvHandler handler, char delimiter, char quoteChar) {
		this.printer = new CsvPrinter(handler, delimiter, quoteChar);
	}

	public void print(final String record) {
		this.printer.reset();
		this.printer.writeAll(record);
		this.printer.finish();
	}
}
