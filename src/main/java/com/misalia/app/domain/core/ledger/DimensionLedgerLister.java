/*
 * Stops deletion of a line item while ledgers use it. The item's application is resolved through
 * the EditionInterceptor service and each of its ledgers is scanned. Each ledger whose entry keys
 * contain the item's owner yields one 010 message.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LineItemを参照しているLedgerを問題として報告する。
 */
final class DimensionLedgerLister extends ChangeRule<LineItem> {
	@SuppressWarnings({"unchecked"})
	public List<Message> checkDelete(LineItem lineItem, Object dummy) {
		EditionInterceptor interceptor = ServiceLocator.lookup(EditionInterceptor.class);
		ChangeEvent application = interceptor.findApplication(lineItem.getApplication());
		List<Label> ledgerList = new ArrayList<Label>();
		for (ScenarioConfiguration ledger : (List<ScenarioConfiguration>) (List) application.getLedgers().getAll()) {
			if (ledger.getEntryKeys().contains(lineItem.getOwner())) {
				ledgerList.add(ledger.label());
			}
		}
		// No ledger uses the owner, so the shared immutable empty list is returned and the delete
		// may proceed.
		if (ledgerList.size() == 0) {
			return Collections.emptyList();
		}
		// Sorting the labels puts the messages in label order rather than in the order the
		// application lists its ledgers.
		Collections.sort(ledgerList);
		List<Message> issueList = new ArrayList<Message>();
		for (Label ledger : ledgerList) {
			issueList.add(LedgerMessages.emptyMessageKey.getMessage("010", new Object[]{lineItem.getApplication(), lineItem.label(), ledger}));
		}
		return issueList;
	}
}
