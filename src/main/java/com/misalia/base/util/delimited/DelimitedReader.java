package com.misalia.base.util.delimited;

import java.io.IOException;
import java.io.Reader;

import com.misalia.basis.util.csv.CsvParser;

/**
 * Reads a comma-separated text into a record handler (the dimension editor's {@link CsvParser}).
 */
public final class DelimitedReader extends CsvParser {

    public DelimitedReader(final RecordHandler handler) {
        super(handler);
    }

    public void read(final Reader text) throws IOException {
        parse(text);
    }
}
