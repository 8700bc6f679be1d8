package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.Deque;

/**
 * When the period structure of an application changes, the application's views that were read
 * with the old structure are dropped, so they are read again.
 */
final class ApplicationChangeHandler extends ChangeRule<PeriodTableProvider> {
	@Override
	public void onUpdate(PeriodTableProvider table, Object goal, Deque<Task> followUp) {
		// The goal is the new structure, which PeriodTable.update passes before setting it.
		if (((PeriodStructure) goal).isSameAs(table.getPeriodStructure())) {
			return;
		}
		DocumentLedgerManager.refreshReflections(table.getApplicationId());
	}
}
