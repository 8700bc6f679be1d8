/*
 * Holds one line table per ledger key. Each table is created on first request through the factory
 * and reused after that.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class LineTableMap
	implements TableSource
{

	@Override
	public Set<LedgerKey> keys()
	{
		// A read-only view, so keys added later through provide show up in it.
		return
			Collections
				.unmodifiableSet(
					entries.keySet());
	}

	@Override
	public TableTransform provide(
		final LedgerKey    edition,
		final TableFactory factory)
	{
		return entries
			.computeIfAbsent(
				edition,
				key -> factory.createTable());
	}
	
	@Override
	public ILineTable tableFor(
		final LedgerKey edition)
	{
		// Returns null for a key that provide has never been called with.
		return entries
			.get(edition);
	}
	
	private final Map<LedgerKey, ILineTable> entries =
		new HashMap<>();
	
}
