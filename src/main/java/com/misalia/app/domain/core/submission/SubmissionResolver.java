/*
 * Checks whether a criteria entry can be deleted by collecting messages for every process that
 * still uses its owner. Management processes that have the owner as finalizer each add a message
 * 100. Business processes are then searched by participant, and by executor only when no
 * participant match exists. The business processes found add messages 101 in sorted order.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 業務プロセスの解決方法に関するチェックルール
 */
final class SubmissionResolver extends ChangeRule<Criteria> {

	@Override
	public List<Message> checkDelete(Criteria input, Object checkOptions) {
		List<Message> items = new ArrayList<>();
		for (ManagementProcess mp : ManagementProcess.findByFinalizer(input.getOwner()))
			items.add(MessageCatalog.catalog.create("100", new Object[] { input, mp.getDescriptor() }));

		List<BusinessProcess> candidates = BusinessProcess.findByParticipant(input.getOwner());
		if (candidates.size() > 0) {
			addSortedItems(input, candidates, items);
			// Returning here means that executor matches are not reported when any participant
			// match exists.
			return items;
		}

		candidates = BusinessProcess.findByExecutor(input.getOwner());
		if (candidates.size() > 0) {
			addSortedItems(input, candidates, items);
			return items;
		}

		return items;
	}

	/**
	 * Sorts through a TreeSet with BusinessProcess.ORDER, so processes that compare equal under
	 * that order produce only one message. Each message 101 names the definition, fiscal year and
	 * period sources.
	 */
	private static void addSortedItems(Criteria input, List<BusinessProcess> processes, List<Message> items) {
		Set<BusinessProcess> ordered = new TreeSet<>(BusinessProcess.ORDER);
		ordered.addAll(processes);
		for (BusinessProcess bp : ordered) items.add(MessageCatalog.catalog.create("101", new Object[] { input, bp.getDefinition().getSource(), bp.getFiscalYearRef().getSource(), bp.getPeriodRef().getSource() }));
	}
}
