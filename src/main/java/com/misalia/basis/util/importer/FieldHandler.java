package com.misalia.basis.util.importer;

import com.misalia.basis.util.csv.ColumnHandler;

/**
 * A column whose field is applied to the object of each record by {@link #handle}.
 */
public abstract class FieldHandler<T> implements ColumnHandler<T> {

	@Override
	public final void handleField(T target, String value) {
		handle(target, value);
	}

	/**
	 * @param value the field, null when it is empty
	 */
	public abstract void handle(T target, String value);
}
