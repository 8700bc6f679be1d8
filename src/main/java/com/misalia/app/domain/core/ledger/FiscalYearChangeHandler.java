package com.misalia.app.domain.core.ledger;

import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fiscal year whose ledgers hold data is deleted only with them: the deletion is reported, and
 * once confirmed the fiscal year's ledgers are removed.
 */
final class FiscalYearChangeHandler extends ChangeRule<FiscalYear> {
	@Override
	public List<Message> checkDelete(FiscalYear year, Object goal) {
		if (LedgerInstance.findByFiscalYear(year.getId()).isEmpty()) {
			return Collections.emptyList();
		}
		List<Message> issues = new ArrayList<>();
		issues.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_003,
				new Object[] { year.getApplicationId(), year.label() }));
		return issues;
	}

	@Override
	public void onDelete(FiscalYear year) {
		LedgerInstance.deleteByFiscalYear(year.getId());
		DocumentLedgerManager.refreshReflections(year.getApplicationId());
	}
}
