package com.misalia.base.util.delimited;

import java.io.IOException;
import java.io.Reader;

import com.misalia.basis.util.csv.CsvReaderPrinter;

/**
 * Reads a comma-separated text into a record handler.
 */
public final class DelimitedReader {

    private final RecordHandler handler;

    public DelimitedReader(final RecordHandler handler) {
        this.handler = handler;
    }

    public void read(final Reader text) throws IOException {
        this.handler.startDocument();
        new CsvReaderPrinter(this.handler).print(text);
        this.handler.endDocument();
    }
}
