/*
 * Ties ledger lines to the deletion of a fiscal year. A line matches when its line type's value,
 * taken as an EditionRole, equals the year's id; a line without a line type compares as null.
 * checkDelete reports one message per matching line, naming its line type and page. onDelete
 * disables every matching line and writes the snapshot back with all changes confirmed.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.impl.core.model.LedgerLineImpl;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.List;

final class ClosedPeriodRule extends ChangeRule<FiscalYear>
{
	@Override
	public List<Message> checkDelete(FiscalYear event, Object goal)
	{
		List<Message> issues = new ArrayList<>();

		LedgerSession entries = LedgerOpenStatusTable.getStatusTable(event.getApplicationId());

		LedgerSnapshot snapshot = entries.snapshot();

		for (LedgerLine line: snapshot.getLines())
		{
			LedgerLineImpl impl = (LedgerLineImpl)line;

			if (ObjectUtil.equal(impl.getLineType() == null ? null : (EditionRole)impl.getLineType().getValue(), event.getId()))
			{
				issues.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_036, new Object[]{impl.getLineType(), impl.getPage()}));
			}
		}

		return issues;
	}

	@Override
	public void onDelete(FiscalYear event)
	{
		LedgerSession session = LedgerOpenStatusTable.getStatusTable(event.getApplicationId());

		LedgerSnapshot snapshot = session.snapshot();

		for (LedgerLine line: snapshot.getLines())
		{
			LedgerLineImpl impl = (LedgerLineImpl)line;

			if (ObjectUtil.equal(impl.getLineType() == null ? null : (EditionRole)impl.getLineType().getValue(), event.getId()))
			{
				// Unlike ApplicationDeleteRule, the loop does not stop at the first match, so
				// every matching line is disabled.
				line.setEnabled(false);
			}
		}

		session.apply(snapshot, true);
	}
}
