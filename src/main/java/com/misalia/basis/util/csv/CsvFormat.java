/*
 * Names the two supported delimiters: comma for CSV and tab for TSV.
 */
package com.misalia.basis.util.csv;

public enum CsvFormat {
	CSV(','), TSV('\t');

	public static CsvFormat fromName(String name) {
		// A null name falls back to CSV. Other names match case-insensitively, so "tsv" gives TSV,
		// and unknown names throw.
		if (name == null) {
			return CSV;
		}
		switch(name.toUpperCase()) {
		case "CSV":
			return CSV;
		case "TSV":
			return TSV;
		default:
			throw new IllegalArgumentException("Unknown format: " + name);
		}
	}

	private final char delimiter;

	private CsvFormat(char delimiter) {
		this.delimiter = delimiter;
	}

	public char getDelimiter() {
		return delimiter;
	}
}
