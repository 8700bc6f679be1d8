/*
 * Casts the object to a LedgerOpenStatus, so any other type throws ClassCastException, and returns
 * the registry's message for firstOpenPeriodNo when the number is negative, otherwise an empty
 * array.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.BaseRule;

import java.util.ArrayList;
import java.util.List;

class FirstOpenPeriodRule extends BaseRule
{
	public Message[] validate(Object object, Object goal)
	{
		LedgerOpenStatus entry = (LedgerOpenStatus)object;

		List<Message> ret = new ArrayList<>();

		// Zero is accepted; only negative period numbers are rejected.
		if (entry.getFirstOpenPeriodNo() < 0)
		{
			ret.add(com.misalia.basis.validation.ValidationRegistry.messageFor(LedgerOpenStatus.class, "firstOpenPeriodNo"));
		}

		return ret.toArray(new Message[ret.size()]);
	}
}
