package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ApplicationId;
import com.misalia.basis.constraint.RuleContext;
import com.misalia.basis.constraint.ServiceKey;
import com.misalia.basis.constraint.ServiceKeyFactory;
import com.misalia.basis.constraint.ServiceKeyGroup;
import com.misalia.basis.issue.Issue;
import com.misalia.basis.kernel.data.LabelAccessor;

import java.util.List;

/**
 * アプリケーションシナリオ情報テーブル
 *
 */
public final class ApplicationScenario extends ScriptEntity implements LabelAccessor {
	private static final ServiceKey classKey = ServiceKeyFactory.classKey(ApplicationScenario.class);
	private static final ServiceKey labelKey = LedgerMessages.keys().forLabel(classKey);
	/**
	 * The primary key group combines the class key and the label key. getAllRecords validates
	 * against it with no context.
	 */
	private static final ServiceKeyGroup primaryKey = new ServiceKeyGroup(new ServiceKey[] { classKey, labelKey });
	private static final ServiceKey applicationKey = ServiceKeyFactory.applicationKey(ApplicationScenario.class);
	private static final ServiceKeyGroup applicationKeys = new ServiceKeyGroup(new ServiceKey[] { applicationKey });
	
	/**
	 * Takes one parameter, the application id. Results are sorted by label within the application.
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
		return query().list(
				listQuery, applicationId,
				AuthorityFile.class);
	}



	/**
	 * Returns an empty array when validation finds no issues.
	 */
	public Issue[] getAllRecords() {
		final List<Issue> issueList = primaryKey.validate(this, null);
		final Issue[] issues = new Issue[issueList.size()];
		return issueList.toArray(issues);
	}

	/**
	 * Validates only the application key group, using the given context.
	 */
	public Issue[] getRecords(
			final RuleContext context) {
		final List<Issue> issueList = applicationKeys.validate(this, context);
		final Issue[] issues = new Issue[issueList.size()];
		return issueList.toArray(issues);
	}



}
