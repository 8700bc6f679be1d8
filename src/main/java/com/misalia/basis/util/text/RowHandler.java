package com.misalia.basis.util.text;

/**
 * Receives a table read row by row: the values of a row one at a time, then the row's end.
 */
public interface RowHandler {

    void startDocument();

    void writeRow(String value);

    void endRow();

    void endDocument();
}
