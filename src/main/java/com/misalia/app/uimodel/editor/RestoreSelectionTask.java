package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerModeItem;

/**
 * Runs when the load of a chosen ledger mode failed: nothing was remembered, so the views are told
 * to show the entry that was selected before the choice again.
 */
final class RestoreSelectionTask implements Runnable
{
	final LedgerListModel owner;

	/** The entry selected before the choice (what the list resolves to again). */
	final LedgerModeItem entry;

	RestoreSelectionTask(LedgerListModel owner, LedgerModeItem entry)
	{
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public void run()
	{
		owner.notifyChanged();
	}
}
