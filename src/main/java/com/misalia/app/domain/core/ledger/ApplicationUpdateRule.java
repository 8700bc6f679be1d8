/*
 * Guards and carries out a change of an application's period structure. Both checkUpdate and
 * onUpdate do nothing when the goal structure is the same as the current one. Otherwise
 * checkUpdate warns as soon as any ledger line is still enabled. onUpdate disables every line and
 * writes the snapshot back with all changes confirmed, so the warning describes what onUpdate then
 * does.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 *  When the period structure changes, all ledger lines are disabled.
 */
final class ApplicationUpdateRule extends ChangeRule<PeriodTableProvider>
{
	@Override
	public List<Message> checkUpdate(PeriodTableProvider line, Object goal)
	{
		PeriodStructure structure = line.getPeriodStructure();

		// The goal must be a PeriodStructure; any other object fails with a ClassCastException.
		if (((PeriodStructure)goal).isSameAs(structure))
		{
			return Collections.emptyList();
		}

		LedgerSession structures = LedgerOpenStatusTable.getStatusTable(line.getApplicationId());

		for (LedgerLine ledgerLine : structures.snapshot().getLines())
		{
			if (!ledgerLine.isEnabled()) // Disabled line
			{
				continue;
			}

			// Returns on the first enabled line, so at most one message results however many lines
			// are enabled.
			List<Message> ret = new ArrayList<>();

			ret.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_037, new Object[0]));

			return ret;
		}

		return Collections.emptyList();
	}

	@Override
	public void onUpdate(PeriodTableProvider line, Object goal, Deque<Task> additionalTasks)
	{
		PeriodStructure structure = line.getPeriodStructure();

		if (((PeriodStructure)goal).isSameAs(structure))
		{
			return;
		}

		{
			LedgerSession structures = LedgerOpenStatusTable.getStatusTable(line.getApplicationId());

			LedgerSnapshot snapshot = structures.snapshot();

			for (LedgerLine ledgerLine : new ArrayList<>(snapshot.getLines()))
			{
				ledgerLine.setEnabled(false);
			}

			structures.apply(snapshot, true);
		}
	}
}
