/*
 * Holds only while the ledger list model is editable and its list offers at least two entries, so
 * a single entry gives no choice.
 */
package com.misalia.app.uimodel.editor;

class LedgerMultiCondition extends com.misalia.app.common.binding.Condition
{
	final LedgerListModel owner;

	LedgerMultiCondition(LedgerListModel owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean isMet()
	{
		return owner.isEditable() && owner.entryHolder.getSize() >= 2;
	}
}
