/*
 * Reads delimited text, quoted as CSV is, into a RowListener. startDocument comes first, then a
 * CsvReaderPrinter parses the text with the given delimiter. An adapter passes each field on as a
 * cell and each record end as the end of a row, and endDocument follows once the whole reader is
 * consumed.
 */
package com.misalia.core.util.io;

import com.misalia.base.util.csv.RowListener;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads delimited text (quoted as CSV is) into a {@link RowListener}: each record a row, each field
 * a cell.
 */
public final class DelimitedReader {

    private final RowListener listener;

    private final char delimiter;

    public DelimitedReader(final RowListener listener, final char delimiter) {
        this.listener = listener;
        this.delimiter = delimiter;
    }

    public void read(final Reader text) throws IOException {
        listener.startDocument();
        // Record starts and field ends carry nothing the listener needs, so the adapter leaves
        // those callbacks empty.
        new CsvReaderPrinter(new CsvHandler() {
            @Override
            public void startRecord() {
            }

            @Override
            public void endField() {
            }

            @Override
            public void endRecord() {
                listener.endRow();
            }

            @Override
            public void addField(final String token) {
                listener.addCell(token);
            }
        }, delimiter).print(text);
        listener.endDocument();
    }
}
