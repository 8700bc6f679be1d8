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

		// At least one period is required, so a count of 0 is reported along with the entry's
		// name.
		if (entry.getPeriodCount() <= 0)
		{
			ret.add(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_021, new Object[]{ entry.getName(), entry.getPeriodCount() } ));
		}

		return ret.toArray(new Message[ret.size()]);
	}
}
