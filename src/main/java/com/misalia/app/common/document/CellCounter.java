/*
 * Counts the ColumnRow elements an array callback passes to process; the element itself is ignored
 * and count holds the running total.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.callback.ArrayCallback;

class CellCounter implements ArrayCallback<ColumnRow>
{
	int count;
	final DocumentNode owner;

	CellCounter(DocumentNode spec)
	{
		owner = spec;
		count = 0;
	}

	public void increment(ColumnRow element)
	{
		++count;
	}

	@Override
	public void process(ColumnRow obj)
	{
		increment(obj);

	}
}
