package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.Deque;

/**
 * A ledger definition that is added, changed or deleted changes the application's ledger set: its
 * views are read again.
 */
final class LedgerChangeHandler extends ChangeRule<ScenarioConfiguration> {
	@Override
	public void onInsert(ScenarioConfiguration ledger) {
		DocumentLedgerManager.refreshReflections(ledger.getDocument());
	}

	@Override
	public void onUpdate(ScenarioConfiguration ledger, Object context, Deque<Task> followUp) {
		DocumentLedgerManager.refreshReflections(ledger.getDocument());
	}

	@Override
	public void onDelete(ScenarioConfiguration ledger) {
		DocumentLedgerManager.refreshReflections(ledger.getDocument());
	}
}
