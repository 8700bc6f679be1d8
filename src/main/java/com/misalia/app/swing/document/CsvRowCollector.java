package com.misalia.app.swing.document;

import java.util.ArrayList;
import java.util.List;

// helper class. collects all incoming rows for further processing
class CsvRowCollector implements com.misalia.core.util.csv.CsvHandler {
	List<List<String>> rows; // rows of columns
	List<String> currentRow; // cells of the row being read
	final TableTransferHandler owner;

	CsvRowCollector(TableTransferHandler owner) {
		this.owner = owner;
		rows = new ArrayList<List<String>>();
		currentRow = new ArrayList<String>();
	}

	public void startDocument() {
	}

	public void endDocument() {
	}

	public void endRow() {
		// Values only count once endRow is called. Values added after the last endRow never reach
		// rows.
		rows.add(currentRow);
		currentRow = new ArrayList<String>();
	}

	public void addValue(String value) {
		currentRow.add(value);
	}

	int rowCount() {
		return rows.size();
	}

	/**
	 * Only the first row sets the width. Longer rows are truncated on paste, and shorter ones are
	 * padded by cellAt.
	 */
	int columnCount() {
		// column count of the first row
		return rowCount() == 0 ? 0 : rows.get(0).size();
	}

	String cellAt(int row, int col) {
		List<String> rowAtIndex = rows.get(row);
		// A column past the end of the row yields null, not an exception.
		return rowAtIndex.size() <= col ? null : rowAtIndex.get(col);
	}

}
