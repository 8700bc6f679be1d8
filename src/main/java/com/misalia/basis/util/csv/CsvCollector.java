/*
 * Handler that gathers parsed fields into rows, one list per ended record, and notes whether a
 * field end was signalled.
 */
package com.misalia.basis.util.csv;

import java.util.ArrayList;
import java.util.List;

public class CsvCollector implements CsvHandler {
	private List<List<String>> rows = new ArrayList<>();
	private List<String> currentRow = new ArrayList<>();
	private boolean ended;

	@Override
	public void addField(String field) {
		currentRow.add(field);
	}

	@Override
	public void endRecord() {
		// A fresh list replaces the finished one, so later fields do not change the stored row.
		rows.add(currentRow);
		currentRow = new ArrayList<>();
	}

	@Override
	public void startRecord() {}

	@Override
	public void endField() {
		ended = true;
	}

	public boolean isEnded() {
		return ended;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public List<List<String>> getRows() {
		return rows;
	}
}
