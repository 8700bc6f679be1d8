package com.misalia.app.domain.core.ledger;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.BaseRule;

import java.util.ArrayList;
import java.util.List;

class OpenStatusPeriodRule extends BaseRule
{
	public Message[] validate(Object object, Object goal)
	{
		LedgerOpenStatus entry = (LedgerOpenStatus)object;

		List<Message> ret = new ArrayList<>();

		// At least one period is required, so a count of 0 is reported along with the label of
		// the entry's scenario.
		if (entry.getOpenPeriods() <= 0)
		{
			ret.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_021, new Object[]{ entry.getScenario().label(), entry.getOpenPeriods() } ));
		}

		return ret.toArray(new Message[ret.size()]);
	}
}
