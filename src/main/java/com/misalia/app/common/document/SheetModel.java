package com.misalia.app.common.document;

/**
 * Tells where a cell of a document's sheet stands now: its model column and row, -1 for none.
 */
public interface SheetModel {

	int columnOf(DocumentElement cell);

	int rowOf(DocumentElement cell);
}
