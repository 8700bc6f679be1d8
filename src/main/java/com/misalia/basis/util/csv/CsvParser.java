package com.misalia.basis.util.csv;

import java.io.IOException;
import java.io.Reader;

/**
 * Parses a comma-separated text into a handler: the handler is told that the document starts, is
 * given each record field by field, and is told that the document ends.
 */
public class CsvParser {

	private final CsvHandler handler;

	public CsvParser(CsvHandler handler) {
		this.handler = handler;
	}

	public void parse(Reader text) throws IOException {
		this.handler.startDocument();
		new CsvReaderPrinter(this.handler).print(text);
		this.handler.endDocument();
	}
}
