package com.misalia.app.domain.core.ledger;

import com.misalia.basis.issues.Issue;
import com.misalia.basis.validation.RuleContext;
import com.misalia.basis.validation.ServiceKey;
import com.misalia.basis.validation.ServiceKeyGroup;

import java.util.List;

/**
 * One entry of an open status table, found and deleted by the id of its table.
 */
public class LedgerOpenStatus extends LedgerOpenStatus2
{
	private final static ServiceKey firstOpenPeriodKey = com.misalia.basis.validation.ServiceKeyFactory.fieldRules(LedgerOpenStatus.class);

	private final static ServiceKey firstOpenPeriodRule = new FirstOpenPeriodRule().chain(firstOpenPeriodKey);

	private final static ServiceKey periodStatusRule = new OpenStatusPeriodRule().chain(firstOpenPeriodKey);

	/**
	 * Field rules plus the first-open-period and period-count rules, run without a context by
	 * validationErrors.
	 */
	private final static ServiceKeyGroup ruleSet = new ServiceKeyGroup(new ServiceKey[]{firstOpenPeriodKey,
																						firstOpenPeriodRule,
																						periodStatusRule});

	private final static ServiceKey openStatusKey = com.misalia.basis.validation.ServiceKeyFactory.contextRules(LedgerOpenStatus.class);

	private final static ServiceKeyGroup finalRuleSet = new ServiceKeyGroup(new ServiceKey[]{openStatusKey});

	/**
	 * The same query selects entries for findByTable and deleteByTable, so both always cover the
	 * same set.
	 */
	private final static String ledgerQuery = "SELECT x FROM " + LedgerOpenStatus.class.getName() +
			" AS x  WHERE x.ledgerOpenStatusTableId = ?";

	public static List<LedgerOpenStatus> findByTable(LedgerKeyHolder comparator)
	{
		return persistence().findAll(ledgerQuery, comparator, LedgerKeyHolder.class);
	}

	static void deleteByTable(LedgerKeyHolder id)
	{
		persistence().deleteAll(ledgerQuery, id, LedgerKeyHolder.class);
	}

	public List<Issue> validationErrors()
	{
		return ruleSet.collect(this, null);
	}

	/**
	 * Runs only the context rules; the field rules are reached through validationErrors.
	 */
	public Issue[] validate(RuleContext context)
	{
		List<Issue> ret = finalRuleSet.collect(this, context);

		return ret.toArray(new Issue[ret.size()]);
	}
}
