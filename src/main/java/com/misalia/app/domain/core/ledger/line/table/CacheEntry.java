/*
 * Tracks how often an interned layout has been requested.
 */
package com.misalia.app.domain.core.ledger.line.table;

class CacheEntry {

	CacheEntry(SortedIntSet key)
	{
		this.key = key;
	}

	final SortedIntSet key;

	/**
	 * Only incremented, never reset, so eviction keeps every layout interned four or more times in
	 * total.
	 */
	long hits;

}
