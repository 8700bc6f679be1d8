package com.misalia.core.util.csv;

/**
 * Receives the values of tab- or comma-separated text row by row, as a CSV reader
 * ({@link com.misalia.basis.util.csv.CsvReaderPrinter}) hands them on: each value, then the end of
 * its row.
 */
public interface CsvHandler extends com.misalia.basis.util.csv.CsvHandler {

    void startDocument();

    void endDocument();

    void endRow();

    void addValue(String value);

    @Override
    default void startRecord() {
    }

    @Override
    default void endField() {
    }

    @Override
    default void endRecord() {
        endRow();
    }

    @Override
    default void addField(String token) {
        addValue(token);
    }
}
