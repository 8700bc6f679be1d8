/*
 * Line item table whose messages come from two rule chains. getFields and periodErrors run the
 * class-level rules without a context, one as an array and one as a list. getValuesFor runs the
 * property rules against a checker context.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.validation.ValidationRegistry;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.RuleChain;

import java.util.List;

public final class LedgerPeriodStatus extends LineItemTableBase
{
	private final static ValidationRule periodStatusKey = ValidationRegistry.getClassRules(LedgerPeriodStatus.class);

	private final static RuleChain firstPeriodRule = new RuleChain(new ValidationRule[]{periodStatusKey});

	private final static ValidationRule periodKey = ValidationRegistry.getRules(LedgerPeriodStatus.class);

	private final static RuleChain periodRuleSet = new RuleChain(new ValidationRule[]{periodKey});

	public Message[] getFields()
	{
		return firstPeriodRule.collectMessageArray(this, null);
	}

	public Message[] getValuesFor(ValueChecker context)
	{
		return periodRuleSet.collectMessageArray(this, context);
	}

	/**
	 * Same messages as getFields, but as a list for callers in this package.
	 */
	List<Message> periodErrors()
	{
		return firstPeriodRule.collectMessages(this, null);
	}
}
