package com.misalia.basis.util.csv;

public interface CsvHandler {
	void startRecord();
	void endField();
	void endRecord();

	void addField(String token);

	/** Told before the first record of a text; nothing by default. */
	default void startDocument() {
	}

	/** Told after the last record of a text; nothing by default. */
	default void endDocument() {
	}
}
