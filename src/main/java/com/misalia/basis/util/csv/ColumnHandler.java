package com.misalia.basis.util.csv;

/**
 * Takes the fields of one column of the detail records of a tagged CSV import into the object of
 * each record.
 */
public interface ColumnHandler<T> {

	/**
	 * The field of this column in one record; an empty field arrives as null.
	 */
	void handleField(T target, String value);

	/**
	 * Called after every column of the record has been handled.
	 */
	default void endRecord(T target) {
	}
}
