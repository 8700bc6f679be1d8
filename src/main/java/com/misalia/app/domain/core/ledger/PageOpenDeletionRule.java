/*
 * Reports how a change to a scenario configuration would affect the application's ledger mask
 * expression. Both checks find the application of the configuration's document and take the
 * evaluation environment from the goal's value. They validate the mask expression against it and
 * wrap each resulting issue, with the configuration, in a ledger message: MESSAGE_031 for updates,
 * MESSAGE_030 for deletions. An application without a mask expression yields no messages.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  Reports ledger issues caused by page deletion requests.
 */
final class PageOpenDeletionRule extends ChangeRule<ScenarioConfiguration>
{
	@Override
	public List<Message> checkUpdate(ScenarioConfiguration line, Object goal)
	{
		// The goal must be a KeyValuePair whose value is the application's evaluation environment.
		return loadEntries(ServiceLocator.get(EditionInterceptor.class).findApplication(line.getDocument()), line,
						   (EvalEnvironment)((KeyValuePair)goal).value, LedgerMessages.MESSAGE_031);
	}

	@Override
	public List<Message> checkDelete(ScenarioConfiguration line, Object goal)
	{
		return loadEntries(ServiceLocator.get(EditionInterceptor.class).findApplication(line.getDocument()), line,
						   (EvalEnvironment)((KeyValuePair)goal).value, LedgerMessages.MESSAGE_030);
	}

	private List<Message> loadEntries(ChangeEvent maintenance, ScenarioConfiguration line, EvalEnvironment goal, String messageCode)
	{
		ApplicationRepository application = ApplicationRepository.findByApplication(maintenance.getApplicationId());

		// Only a null mask is passed over; a blank one is still validated.
		if (application.getMaskExpression() == null)
		{
			return Collections.emptyList();
		}

		List<Message> issues = (List<Message>) application.getMaskExpression().validate(goal);

		// One ledger message per issue, kept in the issues' order.
		List<Message> ret = new ArrayList<>(issues.size());

		for (Message issue: issues)
		{
			ret.add(LedgerMessages.emptyMessageKey.getMessage(messageCode, new Object[]{line, issue}));
		}

		return ret;
	}
}
