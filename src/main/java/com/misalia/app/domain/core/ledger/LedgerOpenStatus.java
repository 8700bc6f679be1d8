/*
 * Persistent entry of a ledger open status table, one per enabled ledger line. It holds the
 * scenario, the first open year and period number, and the count of open periods. Static queries
 * find or delete entries by table key or by scenario, and clear the first open year of the entries
 * that point at a fiscal year. Two rule chains validate an entry: validationErrors runs the
 * class-level rules with the first open period and open period count rules, and getValuesFor runs
 * the property rules against a checker context.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;

import com.misalia.basis.validation.ValidationRegistry;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.RuleChain;

import java.util.List;

public class LedgerOpenStatus extends LedgerOpenStatus2
{
	private final static ValidationRule firstOpenPeriodKey = ValidationRegistry.getClassRules(LedgerOpenStatus.class);

	/**
	 * Both the first open period rule and the open period count rule are declared as depending on
	 * the class-level rules, which start the same chain.
	 */
	private final static ValidationRule firstOpenPeriodRule = new FirstOpenPeriodRule().addDependency(firstOpenPeriodKey);

	private final static ValidationRule periodStatusRule = new OpenStatusPeriodRule().addDependency(firstOpenPeriodKey);

	private final static RuleChain ruleSet = new RuleChain(new ValidationRule[]{firstOpenPeriodKey,
																						firstOpenPeriodRule,
																						periodStatusRule});

	private final static ValidationRule openStatusKey = ValidationRegistry.getRules(LedgerOpenStatus.class);

	private final static RuleChain finalRuleSet = new RuleChain(new ValidationRule[]{openStatusKey});

	private final static String ledgerQuery = "SELECT x FROM " + LedgerOpenStatus.class.getName() +
			" AS x  WHERE x.ledgerOpenStatusTableId = ?";

	public static List<LedgerOpenStatus> findByTable(LedgerKeyHolder comparator)
	{
		return session().findWithParam(ledgerQuery, comparator, LedgerKeyHolder.class);
	}

	static void deleteByTable(LedgerKeyHolder id)
	{
		session().deleteWithParam(ledgerQuery, id, LedgerKeyHolder.class);
	}

	private final static String byScenarioQuery = "SELECT x FROM " + LedgerOpenStatus.class.getName() +
			" AS x  WHERE x.scenarioId = ?";

	private final static String byFirstOpenYearQuery = "SELECT x FROM " + LedgerOpenStatus.class.getName() +
			" AS x  WHERE x.firstOpenYearId = ?";

	/**
	 * Removes the entries kept for a scenario.
	 */
	static void deleteByScenario(EditionScope scenario)
	{
		session().deleteWithParam(byScenarioQuery, scenario, BlobValue.class);
	}

	/**
	 * The entries whose first open period lies in the fiscal year lose that first open period.
	 */
	static void clearFirstOpenYear(EditionRole fiscalYear)
	{
		List<LedgerOpenStatus> entries = session().findWithParam(byFirstOpenYearQuery, fiscalYear, DimensionToken.class);
		for (LedgerOpenStatus entry : entries)
		{
			entry.setFirstOpenYearId(null);
			// Period number 0 goes with the cleared year; the flush below then writes the changes
			// to every matched entry.
			entry.setFirstOpenPeriodNo(0);
		}
		session().flushSession();
	}

	public List<Message> validationErrors()
	{
		return ruleSet.collectMessages(this, null);
	}

	public Message[] getValuesFor(ValueChecker context)
	{
		List<Message> ret = finalRuleSet.collectMessages(this, context);

		return ret.toArray(new Message[ret.size()]);
	}
}
