package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.Deque;

/**
 * A changed or deleted dimension makes the application's views that list its members stale: they
 * are read again.
 */
final class LineItemHandler extends ChangeRule<LineItem> {
	@Override
	public void onUpdate(LineItem item, Object context, Deque<Task> followUp) {
		DocumentLedgerManager.refreshReflections(item.getApplication());
	}

	@Override
	public void onDelete(LineItem item) {
		DocumentLedgerManager.refreshReflections(item.getApplication());
	}
}
