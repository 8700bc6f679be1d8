/*
 * Reports, before a ledger configuration is deleted, one message for each ledger definition whose
 * base ledger is that configuration's ledger definition. An empty list means nothing is built on
 * it. The second argument is never read.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定したLedgerを参照しているLedgerDefinitionがあることチェックする
 */
final class BaseLedgerDependents extends ChangeRule<ScenarioConfiguration> {
	public List<Message> checkDelete(ScenarioConfiguration item, Object dummy) {
		List<Message> issueList = new ArrayList<Message>();
		for (LedgerDefinition ledgerDefinition : LedgerDefinition.findByBaseLedger(item.getLedgerDef())) {
			issueList.add(LedgerMessages.emptyMessageKey.getMessage("091", new Object[]{item.getDocument(),
				item.label(), ledgerDefinition.label()}));
		}
		return issueList;
	}
}
