/*
 * Runs range traversals of a line table only while holding a lock. It never waits: if the lock is
 * taken it fails at once.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.basis.util.intset.IntSet;

import java.util.concurrent.locks.Lock;

/**
 * A view of an {@link ILineTable} whose range traversals run while
 * holding a lock.
 */

public final class LockedLineTable {

	public void processRange(
		final IntSet lowerBound,
		final IntSet upperBound,
		final LineProcessor  visitor)
	{
		// tryLock returns at once, so a held lock causes an IllegalStateException rather than
		// blocking.
		if (!lock.tryLock()) {
			throw new IllegalStateException(
				"Could not acquire a read lock for the line table.");
		}
		
		try {
			table.forEachInRange(lowerBound, upperBound, visitor);
		}
		finally {
			// Released in finally so that a visitor that throws does not leave the lock held.
			lock.unlock();
		}
	}

	LockedLineTable(
		final ILineTable table,
		final Lock        lock)
	{
		this.table = table;
		this.lock  = lock;
	}

	private final ILineTable table;

	private final Lock lock;

}
