package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.RuleEvaluator;

import java.util.List;

/**
 * Reports errors of a loop's member criteria formula against the loop's dimension; the argument
 * must be the LedgerRegistry that evaluateRules was given.
 */
class FormulaRuleEvaluator extends RuleEvaluator {

	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final MemberCriteriaSpec self = (MemberCriteriaSpec) object;
		final LedgerRegistry ledgers = (LedgerRegistry) argument;
		final Dimension2 dimension = ledgers.getDimension(self.dimension, false);
		// An unknown dimension leaves nothing to check the formula against.
		if (dimension == null) {
			return null;
		}
		final List<Message> list = self.buildRules(new LedgerExpressionContext(ledgers, dimension));
		final Message[] array = new Message[list.size()];
		return list.toArray(array);
	}

}
