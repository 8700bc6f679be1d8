package com.misalia.app.domain.core.ledger;

import com.misalia.basis.rules.ChangeRule;

/**
 * The open status entries whose first open period lies in a deleted fiscal year lose that first
 * open period.
 */
final class PeriodDefinitionHandler extends ChangeRule<FiscalYear> {
	@Override
	public void onDelete(FiscalYear year) {
		LedgerOpenStatus.clearFirstOpenYear(year.getId());
	}
}
