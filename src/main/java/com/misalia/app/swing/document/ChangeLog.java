/*
 * Collects rows of string cells pushed through the RowListener callbacks: addCell appends to the
 * current row, and endRow stores that row and starts a fresh one. Cells added after the last
 * endRow are never stored. The accessors then read the collected grid.
 */
package com.misalia.app.swing.document;

import com.misalia.base.util.csv.RowListener;

import java.util.ArrayList;
import java.util.List;

class ChangeLog implements RowListener {
    ChangeLog(TableTransferHandler owner) {
        this.owner = owner;
        rows = new ArrayList<List<String>>();
        currentRow = new ArrayList<String>();
    }

    public void startDocument() {
    }

    public void endDocument() {
    }

    public void endRow() {
        rows.add(currentRow);
        currentRow = new ArrayList<String>();
    }

    public void addCell(String value) {
        currentRow.add(value);
    }

    int rowCount() {
        return rows.size();
    }

    int columnCount() {
        // The column count comes from the first row only; a shorter later row answers missing
        // columns with null in cellAt.
        if (rowCount() == 0) return 0;
        return rows.get(0).size();
    }

    String cellAt(int row, int column) {
        List<String> currentRow = rows.get(row);
        if (currentRow.size() <= column) return null;
        return currentRow.get(column);
    }


    List<List<String>> rows;
    List<String> currentRow;

    final TableTransferHandler owner;
}
