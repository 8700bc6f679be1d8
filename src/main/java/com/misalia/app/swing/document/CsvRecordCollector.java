/*
 * Gathers parsed CSV fields into a list of rows: addField appends to the current row, and
 * endRecord commits that row and starts a new one. The other callbacks do nothing, so fields not
 * followed by endRecord never reach rows.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.csv.CsvHandler;

import java.util.ArrayList;
import java.util.List;

class CsvRecordCollector implements CsvHandler {
    List<List<String>> rows;
    List<String> currentRow;
    final TableTransferHandler handler;
    
    CsvRecordCollector(TableTransferHandler handler) {
        this.handler = handler;
        rows = new ArrayList<>();
        currentRow = new ArrayList<>();
    }

    @Override public void startDocument() {
        // nothing
    }

    @Override public void endDocument() {
        // nothing
    }

    @Override public void startRecord() {
        // nothing
    }
    @Override public void endField() {
        // nothing
    }
    @Override public void endRecord() {
        rows.add(currentRow);
        currentRow = new ArrayList<>();
    }

    @Override public void addField(String cell) {
        currentRow.add(cell);
    }

    int rowCount() {
        return rows.size();
    }

    int columnCount() {
        if (rowCount() == 0) {
            return 0;
        }
        // The width is the first row's field count, and later rows may be longer or shorter.
        return rows.get(0).size();
    }

    String cellAt(int row, int column) {
        List<String> rowCells = rows.get(row);
        // A short row gives null for a missing cell, for example column 2 of a two-field row.
        if (rowCells.size() <= column) {
            return null;
        }
        return rowCells.get(column);
    }
}
