package com.misalia.base.util.csv;

/**
 * Receives delimited text as it is read: the document's start, each cell of a row, each row's end,
 * the document's end.
 */
public interface RowListener {

    void startDocument();

    void addCell(String value);

    void endRow();

    void endDocument();
}
