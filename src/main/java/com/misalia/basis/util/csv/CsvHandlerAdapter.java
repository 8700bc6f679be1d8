/*
 * Handler base with empty callbacks, so a subclass overrides only the events it needs.
 */
package com.misalia.basis.util.csv;

public abstract class CsvHandlerAdapter implements CsvHandler {

	@Override
	public void startRecord() {}

	@Override
	public void endField() {
	}

	@Override
	public void endRecord() {}

	@Override
	public void addField(String field) {}
}
