package com.misalia.app.domain.core.ledger.line.reader;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.core.ledger.line.CursorStatus;
import com.misalia.app.domain.core.ledger.line.LedgerCursor;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.progress.ProgressListener;

/**
 * A wrapper implementation of <code>LedgerCursor</code>
 * which delays opening the actual cursor from the factory
 * until the cursor is first positioned.
 */

final class LazyLineCursor
	implements LedgerCursor
{

	/**
	 * Creates a new <code>LazyLineCursor</code>.
	 * 
	 * @param licAndEd identifier of the license and edition to view
	 * @param factory the object that will provide cursors
	 * @param name the name for this cursor
	 */
	
	LazyLineCursor(
		Object           licAndEd,
		LineCursorFactory factory,
		String           name)
	{
		source = licAndEd;
		this.factory = factory;
		this.name = name;
	}
	
	/* (non-Javadoc)
	 * @see com.misalia.app.common.localledger.LedgerCellSink#registerTag(com.misalia.app.common.localledger.LedgerKey)
	 */
	@Override
	public void registerTag(
		LedgerKey position)
	{
		// The real cursor is opened on the first registerTag, with no progress reporting, and reused
		// for every later move.
		if (cursor == null)
			cursor = factory.openCursor(
				source, name, ProgressListener.NONE);
		
		cursor.registerTag(position);
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.localledger.LedgerCellSink#visitCell(int[], com.misalia.app.common.localledger.LedgerValue)
	 */
	@Override
	public void visitCell(
		int[] dimensions,
		LedgerValue  lineValue)
	{
		// Requires a prior registerTag, since until then there is no underlying cursor to write to.
		cursor.visitCell(dimensions, lineValue);
	}

	/**
	 * The transaction of the underlying cursor; a cursor that was never positioned wrote nothing
	 * and has nothing to commit.
	 */
	@Override
	public LedgerTransaction getTransaction()
	{
		if (cursor == null)
			return LedgerCursor.super.getTransaction();

		return cursor.getTransaction();
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.domain.core.ledger.line.LedgerCursor#status()
	 */
	@Override
	public CursorStatus status()
	{
		// Before the cursor is opened, status comes from the interface default rather than from
		// the factory.
		if (cursor == null)
			return LedgerCursor.super.status();

		return cursor.status();
	}

	private final Object          source;
	private final LineCursorFactory factory;
	
	private LedgerCursor cursor;
	private String         name;

}
