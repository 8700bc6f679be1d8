package com.misalia.base.util.csv;

import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads comma-separated text into a record sink, record by record.
 */
public final class CsvReader {

    private final RecordSink sink;

    public CsvReader(RecordSink sink) {
        this.sink = sink;
    }

    public void read(Reader reader) throws IOException {
        sink.startDocument();
        new CsvReaderPrinter(sink, ',').print(reader);
        sink.endDocument();
    }
}
