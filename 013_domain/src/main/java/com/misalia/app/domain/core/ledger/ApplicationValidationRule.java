package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.basis.server.ChangeRequest;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Guards switching an application's settings from enabled to disabled while it still has a
 * non-blank mask.
 */
class ApplicationValidationRule extends ChangeRule<ChangeEvent>
{

	@Override
	public List<Message> checkUpdate(ChangeEvent current, Object event)
	{
		ChangeRequest change = (ChangeRequest)event;

		// Only a change from enabled to disabled goes on; an unchanged flag or a change to enabled
		// raises nothing.
		if (current.getSettings().isEnabled() == change.getSettings().isEnabled() || change.getSettings().isEnabled())
		{
			return Collections.emptyList();
		}

		TextExpression2 mask = ApplicationRepository.findByApplication(current.getApplicationId()).getMask();

		// A null or whitespace-only mask means disabling loses nothing, so no issue is raised.
		if (mask == null || mask.getText().trim().length() == 0)
		{
			return Collections.emptyList();
		}

		List<Message> ret = new ArrayList<>(1);

		ret.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_046, new Object[]{change.getSettings()}));

		return ret;
	}

	@Override
	public void onUpdate(ChangeEvent current, Object event, Deque<Task> additionalTasks)
	{
		ChangeRequest change = (ChangeRequest)event;

		// Same filter as checkUpdate, so the mask is cleared only when the settings go from
		// enabled to disabled.
		if (current.getSettings().isEnabled() == change.getSettings().isEnabled() || change.getSettings().isEnabled())
		{
			return;
		}

		ApplicationRepository application = ApplicationRepository.findByApplication(current.getApplicationId());

		application.setMask(TextExpression2.EMPTY);

	}
}
