/*
 * Walks the line indexes of the iterated ledger and, for each key the source ledger holds, pushes
 * source values into the matching target lines through a SourceReflector. The aggregate line is
 * visited first, and the base line is visited only if that visit changed nothing. Consecutive keys
 * that equalsExcept treats as equal share one target lineCache group, which startSiblingGroup
 * opens and endSiblingGroup closes. Subclasses decide through matchesKey which keys to skip.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.DimensionTupleLayout;
import com.misalia.app.common.memberset.MemberHashTable;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.util.logging.LocalizedName;

public abstract class LedgerScanTask {

	private static final Class ownerClass = LedgerScanTask.class;
	static final LocalizedName LOG = new LocalizedName(ownerClass);
	final LocalLedgerInstance source;
	final LocalLedgerInstance target;
	final LocalLedgerInstance iterated;
	final SourceReflector reflector;
	/**
	 * currentKey and siblingToken describe the open lineCache group together; both are null when
	 * no group is open.
	 */
	MemberIds currentKey = null;
	Object siblingToken = null;
	final int[] keys;
	final DimensionTupleLayout keyFilter;
	final MemberHashTable layout;

	LedgerScanTask(
			LocalLedgerInstance source,
			LocalLedgerInstance target,
			LocalLedgerInstance iterated) {
		this.source = source;
		this.target = target;
		this.reflector = new SourceReflector(this);
		this.iterated = iterated;

		keys = iterated.getLineIndexes();
		keyFilter = iterated.context.rootTuple;
		layout = iterated.dimensionSet;
	}

	final void execute2() {
		if (LOG.isDebugEnabled())
			LOG.debug("execute() STARTED. # of Keys = ", keys.length, ",Iterating source = ",
					(source == iterated));

		// With expandRowDims the scan repeats up to 50 times, since one pass can add target lines
		// that a later pass must fill.
		int passCount = target.expandRowDims ? 50 : 1;

		for (int i = 0; i < passCount; i++) {

			int oldCount = target.getCount();

			if (LOG.isDebugEnabled())
				LOG.debug("execute() RUNNING. i = ", i);

			scanKeys();

			// Stops once a pass adds no lines; a pass that only changes values without adding
			// lines also ends the loop.
			if (target.getCount() == oldCount)
				break;
		}

	}

	private void scanKeys() {

		try {

			// One buffer is reused for every key; fillIds overwrites it with that key's member
			// ids.
			int[] ids = new int[layout.capacity];

			for (int key : keys) {
				layout.fillIds(key, ids);

				// true means skip this key entirely, before any group change.
				if (matchesKey(key, ids)) {
					continue;
				}

				MemberIds memberKey = MemberIds.fromArray(ids);

				// SourceBaseLine探索キーを更新する。
				if (!keyFilter.equalsExcept(memberKey, currentKey)) {
					// A new group begins when equalsExcept reports a difference from currentKey;
					// the earlier group is closed first, and for the first key currentKey is null.
					if (siblingToken != null) {
						endSiblingGroup();
					}
					startSiblingGroup(memberKey);
				}

				// Reset per key so the parent check below sees only changes made for this key.
				reflector.changed = false;

				// sourceBaseLineにする自身が存在しなかったら、進める意味無い
				LedgerLine sourceBaseLine = (LedgerLine) source.getLineFor(memberKey);
				// The sibling group stays open even when the key is skipped here.
				if (sourceBaseLine == null) {
					LOG.debug("SourceBaseLine not found.", memberKey);
					continue;
				}

				if (LOG.isDebugEnabled())
					LOG.debug("Start processing sourceBaseLine.",
							sourceBaseLine.getLineTag());

				// 他の次元にも伝播させる。
				LedgerLine baseLine = (LedgerLine) target.getLineFor(memberKey);

				if (baseLine != null) {

					// Parentに対して、最適化を試みる。
					LedgerLine parentLine = (LedgerLine) baseLine.getAggregateLine();
					// If the parent visit reported a change, baseLine itself is not visited.
					if (parentLine != null) {
						// Parentが何らかの変更を加えている場合は、子供に伝播のみ
						target.visitLinked(parentLine, reflector);
						if (!reflector.changed) {
							target.visitLinked(baseLine, reflector);
						}
					} else {
						// 行くべきParentが無い場合は、Source伝播のみ。
						target.visitLinked(baseLine, reflector);
					}

				}

				if (LOG.isDebugEnabled())
					LOG.debug("End processing sourceBaseLine.", sourceBaseLine.getLineTag());
			}
		} finally {
			// Runs even when a visit throws, so an open group is always closed before scanKeys
			// exits.
			if (siblingToken != null)
				endSiblingGroup();
		}

		LOG.debug("execute() ENDED.");
	}

	/**
	 * Must be paired with endSiblingGroup; the token returned by open is the only handle used to
	 * close the group.
	 */
	final void startSiblingGroup(MemberIds key) {
		currentKey = key;
		siblingToken = target.lineCache.open(currentKey, true);
	}

	/**
	 * Clears both fields so the next key always starts a new group.
	 */
	final void endSiblingGroup() {
		LOG.debug("endSiblingGroup");
		target.lineCache.close(siblingToken);
		siblingToken = null;
		currentKey = null;
	}

	abstract boolean matchesKey(int key, int[] ids);
}
