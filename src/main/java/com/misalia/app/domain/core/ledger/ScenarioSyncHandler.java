package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.basis.rules.ChangeRule;

/**
 * When a scenario is deleted, the open status entries kept for it go too, and the application's
 * views are read again.
 */
final class ScenarioSyncHandler extends ChangeRule<ItemDescriptor> {
	@Override
	public void onDelete(ItemDescriptor item) {
		LedgerOpenStatus.deleteByScenario(item.getParent());
		DocumentLedgerManager.refreshReflections(item.getLedger());
	}
}
