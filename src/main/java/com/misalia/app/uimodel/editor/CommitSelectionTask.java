package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerMode;

/**
 * Runs when the load of a chosen ledger mode succeeded: the mode is remembered for the list's
 * target and the views are told.
 */
final class CommitSelectionTask implements Runnable
{
	final LedgerListModel owner;

	final LedgerMode selection;

	CommitSelectionTask(LedgerListModel owner, LedgerMode selection)
	{
		this.owner = owner;
		this.selection = selection;
	}

	@Override
	public void run()
	{
		owner.saveSelection(selection);
		owner.notifyChanged();
	}
}
