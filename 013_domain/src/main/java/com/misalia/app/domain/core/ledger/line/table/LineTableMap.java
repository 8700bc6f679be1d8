package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerPath;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class LineTableMap
	implements TableSource
{

	@Override
	public Set<LedgerPath> keys()
	{
		return
			Collections
				.unmodifiableSet(
					entries.keySet());
	}

	@Override
	public TableTransform provide(
		final LedgerPath    edition,
		final TableFactory factory)
	{
		// Creates the table for a position on first request and reuses it afterwards; tableFor
		// gives null for positions never provided.
		return entries
			.computeIfAbsent(
				edition,
				key -> factory.create());
	}
	
	@Override
	public ILineTable tableFor(
		final LedgerPath edition)
	{
		return entries
			.get(edition);
	}
	
	private final Map<LedgerPath, ILineTable> entries =
		new HashMap<>();
	
}
