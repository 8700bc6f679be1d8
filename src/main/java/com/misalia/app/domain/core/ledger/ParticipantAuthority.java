/*
 * Persistent authority row that links one participant and one user within an application, with an
 * in-charge flag and a notify flag. Static finders and deleters run fixed queries through the
 * inherited session(), binding each positional parameter with the class given beside it in the
 * parallel array. The manager and both removers call these. Two rule chains collect validation
 * messages, and toSnapshot copies a row into the PendingScenario form that the manager's index
 * returns.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.app.domain.core.cache.PageCache;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

import java.util.List;

/**
 * Represents an item of Participant Authority for a user.
 *
 */
public final class ParticipantAuthority extends ParticipantAuthorityBase {

	/**
	 * Class-level rules back getFields; id-level rules back load.
	 */
	private static final ValidationRule classMeta = ValidationRegistry.getClassRules(ParticipantAuthority.class);

	/**
	 * Wraps the class-level rule in a one-element chain so that getFields can collect its
	 * messages.
	 */
	private static final RuleChain classMetaGroup = new RuleChain(
			new ValidationRule[] { classMeta });

	private static final ValidationRule idMeta = ValidationRegistry.getRules(ParticipantAuthority.class);

	/**
	 * Id-level rules, chained the same way, for getValuesFor, which passes the caller's checker
	 * through.
	 */
	private static final RuleChain idMetaGroup = new RuleChain(
			new ValidationRule[] { idMeta });

	/**
	 * The session of the current unit of work, for the handlers outside the entity classes.
	 */
	static DbSession getSession() {
		// Gives package-level access to the inherited session; UserAccountAuthorityRemover deletes
		// the rows it finds through this.
		return session();
	}

	/**
	 * The WHERE clause joins each authority to its participant dimension and its user row. An
	 * authority whose participant or user row is missing is left out. Results are ordered by
	 * participant label, then by user account name.
	 */
	private static final String findAllQuery = "SELECT x FROM "
			+ ParticipantAuthority.class.getName() + " AS x, "
			+ ApplicationDimension.class.getName() + " AS p, "
			+ PageCache.class.getName() + " AS u "
			+ " WHERE x.participantId = p.id " 
			+ "AND x.userId = u.id AND x.applicationId = ? "
			+ " ORDER BY p.label, u.userAccountName";

	public static List<ParticipantAuthority> findByApplication(
			ApplicationId lightApplicationId) {
		// The single bound parameter is the application id, typed by the class passed alongside
		// it.
		return session().findWithParam(findAllQuery, lightApplicationId,
				AuthorityFile.class);
	}

	/**
	 * 業務IDに関連する全ての認証を削除します。
	 * 
	 */
	public static void deleteByApplication(ApplicationId lightApplicationId) {
		// Removes, in one query-driven delete, every authority row whose applicationId matches.
		session().deleteWithParam(deleteByApplicationQuery, lightApplicationId,
				AuthorityFile.class);
	}

	private static final String deleteByApplicationQuery = "FROM x"
			+ " IN CLASS " + ParticipantAuthority.class.getName()
			+ " WHERE x.applicationId = ?";

	private static final String findByApplicationAndUserQuery = "FROM x"
			+ " IN CLASS " + ParticipantAuthority.class.getName()
			+ " WHERE x.applicationId = ? AND x.userId = ?";

	/**
	 * アプリケーションIDとユーザーIDからすべて認証メタデータを返します。
	 * 
	 */
	public static List<ParticipantAuthority> findByApplicationAndUser(
			ApplicationId applicationId, UserAccountId accountId) {
		// Parameters bind by position: the application id first and the user account id second,
		// each typed by the class at the same index of the second array.
		return session().findWithParams(
				findByApplicationAndUserQuery,
				new Object[] { applicationId, accountId },
				new Class[] { AuthorityFile.class, AccountId.class });
	}

	private static final String findByUserQuery = "FROM x"
			+ " IN CLASS " + ParticipantAuthority.class.getName()
			+ " WHERE  x.userId = ? ";

	/**
	 * ユーザーIDからすべての認証メタデータを返します。
	 */
	static List<ParticipantAuthority> findByUser(UserAccountId accountId) {
		// Returns the user's authorities across all applications, which lets the account remover
		// reach every application it affects.
		return session().findWithParams(findByUserQuery, new Object[] {accountId },
				new Class[] { AccountId.class });
	}

	/**
	 * findByParticipant and deleteByParticipant share this query, so changing its filter changes
	 * both what is listed and what is deleted.
	 */
	private static final String findByParticipantQuery = "FROM x"
			+ " IN CLASS " + ParticipantAuthority.class.getName()
			+ " WHERE  x.participantId = ? ";

	/**
	 * 参加者IDからすべての認証メタデータを返します。
	 */
	static List<ParticipantAuthority> findByParticipant(ParticipantId participantId) {
		return session().findWithParams(findByParticipantQuery,
				new Object[] { participantId }, new Class[] { ParticipantKey.class });
	}

	/**
	 * The users of the participant's authorities that are told by mail of its submissions.
	 */
	public static List<com.misalia.app.domain.core.cache.PageCache> findNotifiedUsers(ParticipantId participantId) {
		final List<com.misalia.app.domain.core.cache.PageCache> users = new java.util.ArrayList<com.misalia.app.domain.core.cache.PageCache>();
		// Keeps only the rows flagged for notification whose user is still set, in the order the
		// query returns them.
		for (ParticipantAuthority authority : findByParticipant(participantId)) {
			if (authority.isToBeNotified() && authority.getUser() != null) {
				users.add(authority.getUser());
			}
		}
		return users;
	}

	/**
	 * 参加者IDに関連する全ての認証を削除します。
	 */
	public static void deleteByParticipant(ParticipantId participantId) {
		session().deleteWithParam(findByParticipantQuery, participantId, ParticipantKey.class);
	}

	private static final String findByParticipantAndUserQuery = "FROM x"
			+ " IN CLASS " + ParticipantAuthority.class.getName()
			+ " WHERE  x.participantId = ? AND x.userId = ?";

	/**
	 * ユーザーIDと参加者IDから認証を返します。
	 * 
	 */
	static ParticipantAuthority findByParticipantAndUser(ParticipantId participantId,
			UserAccountId accountId) {
		// Expects a single row per participant and user pair. The manager calls this only after
		// its index shows the pair exists, and it skips the update if null comes back.
		return (ParticipantAuthority) session().findUniqueWithParams(
				findByParticipantAndUserQuery,
				new Object[] {participantId, accountId },
				new Class[] { ParticipantKey.class, AccountId.class });
	}

	/**
	 * Counts the in-charge rows of each participant and keeps the groups whose count exceeds the
	 * second parameter. With 1, a participant with two in-charge users is returned; one with a
	 * single in-charge user is not.
	 */
	private static final String inChargeParticipantsQuery = "SELECT x.participantId FROM "
			+ ParticipantAuthority.class.getName()
			+ " AS x "
			+ "WHERE x.applicationId = ? AND "
			+ "x.inCharge = true GROUP BY x.participantId "
			+ " HAVING COUNT(*) > ? ";

	/**
	 * アプリケーション内で責任者の数が指定数を超える参加者IDを返します。
	 * 
	 */
	public static List<ParticipantId> findInChargeParticipants(
			ApplicationId applicationId, int minCount) {
		// minCount is boxed to an Integer to fill the Object array, which matches Integer.class in
		// the type array.
		return session().findWithParams(inChargeParticipantsQuery,
				new Object[] { applicationId, minCount },
				new Class[] { AuthorityFile.class, Integer.class });
	}

	/**
	 * IDのメタデータに基づいて、このオブジェクトのメッセージを返します。
	 * 
	 * @return メッセージ。
	 */
	public Message[] getValuesFor(ValueChecker c) {
		return idMetaGroup.collectMessageArray(this, c);
	}

	/**
	 * クラスのメタデータに基づいて、このオブジェクトのメッセージを返します。
	 *
	 * @return メッセージ。
	 */
	public Message[] getFields() {
		// Uses the class-level chain and passes a null checker, unlike getValuesFor.
		return classMetaGroup.collectMessageArray(this, null);
	}
	
	/**
	 * The argument order must match the PendingScenario constructor. The manager reads the
	 * in-charge flag from its readOnly field, the notify flag from archived, and the authority id
	 * from definition.
	 */
	PendingScenario toSnapshot() {
		return new PendingScenario(getIdValue(), getParticipantIdValue(),
				getUserIdValue(), isInCharge(), isToBeNotified(),
				getApplicationIdValue());
	}
}
