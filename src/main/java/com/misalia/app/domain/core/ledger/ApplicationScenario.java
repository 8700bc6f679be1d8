/*
 * A persisted scenario entity tied to one application, with a query that lists an application's
 * rows and two validation entry points. Rule chains are built once when the class loads and are
 * shared by every instance. getFields runs the class-level and label rules without a context,
 * while getValuesFor runs the application rules against a checker the caller supplies. Both return
 * the collected messages as an array, which is empty when no rule reports anything.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * アプリケーションシナリオ情報テーブル
 *
 */
public final class ApplicationScenario extends ScriptEntity implements Labeled {
	private static final ValidationRule classKey = ValidationRegistry.getClassRules(ApplicationScenario.class);
	/**
	 * The label rule is registered through the default ledger lookup with the class rule as its
	 * dependency, so it has to be built after classKey.
	 */
	private static final ValidationRule labelKey = LedgerMessages.getDefaultLookup().addDependency(classKey);
	/**
	 * The primary key group combines the class key and the label key. getFields validates
	 * against it with no context.
	 */
	private static final RuleChain primaryKey = new RuleChain(new ValidationRule[] { classKey, labelKey });
	private static final ValidationRule applicationKey = ValidationRegistry.getRules(ApplicationScenario.class);
	private static final RuleChain applicationKeys = new RuleChain(new ValidationRule[] { applicationKey });
	
	/**
	 * The single parameter binds to the application id, and the WHERE clause fixes that id, so the
	 * rows come back ordered by label alone.
	 */
	private static final String listQuery
		= "FROM x IN CLASS " +
				ApplicationScenario.class.getName() +
			" WHERE x.applicationId = ? ORDER BY x.applicationId, x.label";

	/**
	 * アプリケーションIDで絞込む
	 * @param applicationId アプリケーションID
	 * @return シナリオのリスト
	 */
	public static List<ApplicationScenario> findByApplicationId(
			final ApplicationId applicationId) {
		return session().findWithParam(
				listQuery, applicationId,
				AuthorityFile.class);
	}



	public Message[] getFields() {
		final List<Message> issueList = primaryKey.collectMessages(this, null);
		// The array is sized to the list exactly, so toArray fills it in place and allocates no
		// second array.
		final Message[] issues = new Message[issueList.size()];
		return issueList.toArray(issues);
	}

	public Message[] getValuesFor(
			final ValueChecker context) {
		// Unlike getFields, the checker passed in reaches every rule in the chain.
		final List<Message> issueList = applicationKeys.collectMessages(this, context);
		final Message[] issues = new Message[issueList.size()];
		return issueList.toArray(issues);
	}



}
