/*
 * Persistent ledger mask entity looked up and removed by application ID through one shared object
 * query with a single positional parameter. Two static rule chains validate it: one built from the
 * class-level rules and one from the plain rules. toSnapshot turns an entity into a LedgerMask
 * value carrying its application, revision and mask expression.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

//按应用ID存取的账本蒙版实体。

public final class ApplicationRepository extends LedgerMask2
{
	// =========================================================================================================================
	// 功能变量项
	// =========================================================================================================================

	private static final ValidationRule idMeta = ValidationRegistry.getClassRules(ApplicationRepository.class);
	/**
	 * Each chain wraps exactly one rule; this class-level chain backs getFields.
	 */
	private static final RuleChain idMetaSet = new RuleChain(new ValidationRule[] { idMeta });
	/**
	 * Taken from getRules rather than getClassRules; its chain backs getValuesFor.
	 */
	private static final ValidationRule labelMeta = ValidationRegistry.getRules(ApplicationRepository.class);
	private static final RuleChain labelMetaSet = new RuleChain(new ValidationRule[] { labelMeta });

	// =========================================================================================================================
	// 根据应用ID查询
	// =========================================================================================================================

	private static final String applicationQuery = "FROM x IN CLASS " + ApplicationRepository.class.getName() + " WHERE x.applicationId = ?";

	/**
	 * Binds the application ID to the query's single parameter and casts the session's unique
	 * result to this class.
	 */
	static ApplicationRepository findByApplication(ApplicationId application)
	{
		return (ApplicationRepository) session().findUniqueWithParam(applicationQuery, application,
			AuthorityFile.class);
	}

	// -------------------------------------------------------------------------------------------------------------------------
	// 剔除
	// -------------------------------------------------------------------------------------------------------------------------

	static void deleteByApplication(ApplicationId application)
	{
		// Reuses the same query and parameter as findByApplication, so it removes exactly what
		// that lookup would match.
		session().deleteWithParam(applicationQuery, application, AuthorityFile.class);
	}

	// =========================================================================================================================
	// 验证
	// =========================================================================================================================

	public Message[] getFields()
	{
		// The identity check runs without a rule context, unlike getValuesFor, which passes the
		// caller's context.
		return idMetaSet.collectMessageArray(this, null);
	}

	public Message[] getValuesFor(ValueChecker context)
	{
		return labelMetaSet.collectMessageArray(this, context);
	}

	// =========================================================================================================================
	// 转换
	// =========================================================================================================================

	LedgerMask toSnapshot()
	{
		// The snapshot copies only the application, the version and the mask expression.
		return new LedgerMask(getApplicationId(), getRevision(), getMaskExpression());
	}
}
