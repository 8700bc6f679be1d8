/*
 * Array callback that looks up, for each visited target line, the source line with the same member
 * key and reflects it onto the target, setting changed when reflectTo reports a change.
 * LedgerScanTask resets changed before each key and reads it afterwards.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.util.callback.ArrayCallback;

class SourceReflector implements ArrayCallback<DerivedLedgerLine> {

	final LedgerScanTask owner;

	private final PeriodRange[] buffer;

	boolean changed;

	SourceReflector(LedgerScanTask owner) {
		this.owner = owner;
		// Sized once from the target's cell count and reused as scratch for every reflectTo call.
		buffer = new PeriodRange[owner.target.cellSet.count()];
		changed = false;
	}

	public void reflectTuple(DerivedLedgerLine targetLine) {
		DerivedLedgerLine source = owner.source.findLine(targetLine.getMemberKey(), true);

		// Leaves the target line untouched and changed as it was.
		if (source == null)
			return;

		if (LedgerScanTask.LOG.isDebugEnabled())
			LedgerScanTask.LOG.debug("reflectTo STARTED", targetLine.getLineTag());

		// changed is only ever set to true here; clearing it is the owner's job.
		if (source.reflectTo(targetLine, buffer))
			changed = true;

		LedgerScanTask.LOG.debug("reflectTo ENDED");
	}

	@Override
	public void process(DerivedLedgerLine arg) {
		reflectTuple(arg);
	}
}
