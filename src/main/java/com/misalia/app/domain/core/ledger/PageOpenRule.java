/*
 * Reports how a change to a line item would affect the application's ledger mask expression. Both
 * checks find the line's application, take the goal itself as the evaluation environment and
 * validate the mask expression against it. Each issue is wrapped, with the line, in a ledger
 * message: MESSAGE_027 for updates, MESSAGE_026 for deletions. Without a mask expression no
 * messages result.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  Reports ledger issues caused by line changes.
 */
final class PageOpenRule extends ChangeRule<LineItem>
{
	@Override
	public List<Message> checkUpdate(LineItem line, Object goal)
	{
		// The goal is the application's evaluation environment, as Dimension passes it.
		return loadEntries(ServiceLocator.get(EditionInterceptor.class).findApplication(line.getApplication()), line, (EvalEnvironment)goal, LedgerMessages.MESSAGE_027);
	}

	@Override
	public List<Message> checkDelete(LineItem line, Object goal)
	{
		return loadEntries(ServiceLocator.get(EditionInterceptor.class).findApplication(line.getApplication()), line, (EvalEnvironment)goal, LedgerMessages.MESSAGE_026);
	}

	/**
	 * Shared by both checks; only the message code differs, and each issue keeps its order.
	 */
	private List<Message> loadEntries(ChangeEvent maintenance, LineItem line, EvalEnvironment goal, String messageCode)
	{
		ApplicationRepository application = ApplicationRepository.findByApplication(maintenance.getApplicationId());

		if (application.getMaskExpression() == null)
		{
			return Collections.emptyList();
		}

		List<Message> issues = (List<Message>) application.getMaskExpression().validate(goal);

		List<Message> ret = new ArrayList<>(issues.size());

		for (Message issue: issues)
		{
			ret.add(LedgerMessages.emptyMessageKey.getMessage(messageCode, new Object[]{line, issue}));
		}

		return ret;
	}
}
