/*
 * Checks and applies a change of an application's type that drops shared-ledger support.
 * checkUpdate reports one message naming the new type when the application still has a non-blank
 * mask expression. onUpdate replaces the mask with the empty expression. Both pass over every
 * other type change.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Guards switching an application to a type without a ledger mask while it still has a non-blank
 * mask.
 */
class ApplicationValidationRule extends ChangeRule<ChangeEvent>
{

	@Override
	public List<Message> checkUpdate(ChangeEvent current, Object event)
	{
		ApplicationDetails change = (ApplicationDetails)event;

		// Proceeds only when the current type supports shared ledgers and the new one does not: a
		// change from true to false continues, while false to true returns here through the second
		// test.
		if (current.getType().supportsSharedLedgers() == change.getType().supportsSharedLedgers() || change.getType().supportsSharedLedgers())
		{
			return Collections.emptyList();
		}

		TextExpression2 mask = ApplicationRepository.findByApplication(current.getApplicationId()).getMaskExpression();

		if (mask == null || mask.getValue().trim().length() == 0)
		{
			return Collections.emptyList();
		}

		List<Message> ret = new ArrayList<>(1);

		ret.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_046, new Object[]{change.getType()}));

		return ret;
	}

	@Override
	public void onUpdate(ChangeEvent current, Object event, Deque<Task> additionalTasks)
	{
		ApplicationDetails change = (ApplicationDetails)event;

		if (current.getType().supportsSharedLedgers() == change.getType().supportsSharedLedgers() || change.getType().supportsSharedLedgers())
		{
			return;
		}

		ApplicationRepository application = ApplicationRepository.findByApplication(current.getApplicationId());

		application.setMaskExpression(TextExpression2.EMPTY);

	}
}
