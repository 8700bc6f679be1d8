package com.misalia.app.domain.core.ledger;

import com.misalia.basis.issues.Issue;
import com.misalia.basis.validation.RuleContext;
import com.misalia.basis.validation.ServiceKey;
import com.misalia.basis.validation.ServiceKeyGroup;

import java.util.List;

/**
 * Holds separate field and context rule groups; field rules run without a context.
 */
public final class LedgerPeriodStatus extends LineItemTableBase
{
	private final static ServiceKey periodStatusKey = com.misalia.basis.validation.ServiceKeyFactory.fieldRules(LedgerPeriodStatus.class);

	private final static ServiceKeyGroup firstPeriodRule = new ServiceKeyGroup(new ServiceKey[]{periodStatusKey});

	private final static ServiceKey periodKey = com.misalia.basis.validation.ServiceKeyFactory.contextRules(LedgerPeriodStatus.class);

	private final static ServiceKeyGroup periodRuleSet = new ServiceKeyGroup(new ServiceKey[]{periodKey});

	/**
	 * Field rules returned as an array; periodErrors runs the same group and returns a list.
	 */
	public Issue[] firstPeriodIssues()
	{
		return firstPeriodRule.check(this, null);
	}

	/**
	 * Only the context rules run here, with the given context.
	 */
	public Issue[] validate(RuleContext context)
	{
		return periodRuleSet.check(this, context);
	}

	List<Issue> periodErrors()
	{
		return firstPeriodRule.collect(this, null);
	}
}
