/*
 * Storage behind the layers and chain: the parent map, line counts, stored generations, replay of
 * the lines between two generations into transforms handed out by a TableProvider, and opening a
 * consolidation sink.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.label.Label;

import java.util.Map;

public interface EditionStore
{
	Map parents();

	boolean contains( final Object edition );

	int countLines( Object edition );

	void release( Object edition );

	void setGeneration(
		final Object edition,
		final int generation
	);

	/**
	 * The callers shown here pass a null filter and comment, except changesBetweenFiltered.
	 */
	void replay(
		final Object edition,
		final int startGeneration,
		final int endGeneration,
		final TableProvider startTables,
		final LedgerSchema filter,
		final Map<Label,MemberSet> comment
	);

	ConsolidationSink beginConsolidation(
		final Object edition,
		final String range,
		final ProgressListener pl);

	int latestGeneration( final Object base);

	public int storedGeneration(final Object edition, final boolean isFirst);
}
