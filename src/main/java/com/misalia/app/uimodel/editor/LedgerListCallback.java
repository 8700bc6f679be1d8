package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerModeItem;
import com.misalia.app.common.model.SelectionListener;

/**
 * Loads the ledger mode that the user picked in the list.
 */
final class LedgerListCallback implements SelectionListener<LedgerModeItem>
{
	final LedgerListProvider owner;

	LedgerListCallback(LedgerListProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void selected(int index, LedgerModeItem entry)
	{
		owner.owner.loadSelection(entry == null ? null : entry.getMode());
	}
}
