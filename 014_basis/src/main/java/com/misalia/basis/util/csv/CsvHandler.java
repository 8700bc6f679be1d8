package com.misalia.basis.util.csv;

public interface CsvHandler {
	void startRecord();
	void endField();
	void endRecord();

	void addField(String token);
}
