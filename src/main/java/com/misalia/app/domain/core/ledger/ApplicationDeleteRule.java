/*
 * When an item is deleted, finds the ledger session for the item's ledger, disables the first
 * snapshot line whose page value equals the item's parent, and writes the snapshot back with every
 * change confirmed.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.impl.core.model.LedgerLineImpl;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.List;

/**
 *  On deletion, disables the first ledger line of the item's page.
 */
final class ApplicationDeleteRule extends ChangeRule<ItemDescriptor>
{
	@Override
	public void onDelete(ItemDescriptor descriptor)
	{
		LedgerSession structures = LedgerOpenStatusTable.getStatusTable(descriptor.getLedger());

		LedgerSnapshot snapshot = structures.snapshot();

		List<LedgerLine> lines = new ArrayList<>(snapshot.getLines());

		for (LedgerLine line: lines)
		{
			if (ObjectUtil.equal(((LedgerLineImpl)line).getPage().getValue(), descriptor.getParent()))
			{
				line.setEnabled(false);

				// Only the first matching line is disabled; later lines for the same page keep
				// their state.
				break;
			}
		}

		structures.apply(snapshot, true);
	}
}
