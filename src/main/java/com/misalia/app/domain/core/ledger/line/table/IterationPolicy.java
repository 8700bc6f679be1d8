package com.misalia.app.domain.core.ledger.line.table;

/**
 * How a line table walks a request: through the lines it stores, or through the requested ids one
 * lookup at a time. Both give the same lines.
 */
public enum IterationPolicy
{
	/**
	 * Walks the smaller side: the stored lines when there are no more of them than requested ids.
	 */
	COUNT_DEPENDENT;

	/**
	 * @return true to walk the stored lines, false to look up each requested id
	 */
	public boolean scanStored( final int storedCount, final int requestedCount )
	{
		return storedCount <= requestedCount;
	}
}
