/*
 * Decorates a table provider so that every table it hands out counts the lines written into it.
 * All wrappers share this object's loadCount and remaining fields, so the count and the periodic
 * logging and cancellation checks span every table from one loader.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.message.MessageLogger;

final class CountingLoader
	implements TableProvider
{

	private static final Class logClass =
		CountingLoader.class;

	static final MessageLogger log =
		new MessageLogger(
			logClass,
			LineTableKeys.log);

	private static final int LIMIT = 10000000;

	CountingLoader(
		TableProvider tbLoader)
	{
		loader = tbLoader;
	}

	public int getLoadCount()
	{
		return loadCount;
	}

	/*
	 * (non-Javadoc)
	 * @see com.misalia.app.domain.core.ledger.line.table.TableProvider#provide(com.misalia.app.common.localledger.LedgerKey, com.misalia.app.domain.core.ledger.line.table.TableFactory)
	 */
	@Override
	public TableTransform provide(
		final LedgerKey    position,
		final TableFactory factory)
	{
		// Each call wraps a newly provided table, but the counters stay shared.
		return new CountingLineTable(
			this,
			loader
				.provide(
					position,
					factory));
	}
	
	private final TableProvider loader;

	/**
	 * Package-visible so CountingLineTable can update them directly.
	 */
	int loadCount = 0;
	
	int remaining = LIMIT;
	
}
