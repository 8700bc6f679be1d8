/*
 * Edition entity with static session queries for an application's editions, its top-level ones, a
 * single edition by key or id, and an edition's children. touch records the generation value
 * before the base class touches the entity, and getChildCount falls back to that recorded value
 * once the entity is deleted. An edition with any child counts as sealed. The edition key marks
 * the workspace and public editions.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.util.logging.Logger;

import java.util.List;

/**
 * Editionエンティティ
 */
public final class LedgerEdition extends AbstractLedgerEdition {
	/**
	 * Shared by the queries and the logger, so every query names this entity class.
	 */
	private final static Class entityClass = LedgerEdition.class;
	private final static Logger logger = new Logger(entityClass);

	// 最初のタッチ時点の世代値
	private int cachedChildCount;

	/**
	 * 指定アプリケーションのすべてのEditionを取得する。
	 */
	@SuppressWarnings({"unchecked"})
	static List<LedgerEdition> findByApplicationId(ApplicationId applicationId) {
		String query = "FROM x IN CLASS " + entityClass.getName() + " WHERE x.applicationId = ?";
		return session().findWithParam(query, applicationId, AuthorityFile.class);
	}

	/**
	 * 指定アプリケーションの親を持たないEditionを取得する。
	 */
	@SuppressWarnings({"unchecked"})
	static List<LedgerEdition> findTopLevel(ApplicationId applicationId) {
		// A null parentEditionId marks an edition that is not built on another one.
		String query = "FROM x IN CLASS " + entityClass.getName() + " WHERE x.applicationId = ? AND x.parentEditionId IS NULL";
		return session().findWithParam(query, applicationId, AuthorityFile.class);
	}

	public static LedgerEdition findByEditionKey(ApplicationId applicationId, EditionKey editionKey) {
		final String query = "FROM x IN CLASS " + entityClass.getName() + " WHERE x.applicationId = ? and x.editionKey = ?";
		return (LedgerEdition) session().findUniqueWithParams(
			query, new Object[]{
				applicationId,
				editionKey
			}, findByEditionKeyParameterTypes);
	}

	private static final Class[] findByEditionKeyParameterTypes = new Class[]{
		AuthorityFile.class, EditionKey.class
	};

	public static LedgerEdition findById(Edition editionId) {
		final String query = "FROM x IN CLASS " + entityClass.getName() + " WHERE x.id = ?";
		return (LedgerEdition) session().findUniqueWithParams(query, new Object[]{editionId}, findByIdParameterTypes);
	}

	private static final Class[] findByIdParameterTypes = new Class[]{
		LedgerEntry.class
	};

	static int countChildren(Edition editionId) {
		final String query = "SELECT COUNT(*) FROM x IN CLASS " + entityClass.getName() + " WHERE x.parentEditionId = ?";
		// COUNT(*) arrives as a Long and is narrowed to int.
		Long count = (Long) session().findUniqueWithParam(query, editionId, LedgerEntry.class);
		return (int) count.longValue();
	}

	@SuppressWarnings({"unchecked"})
	static List<LedgerEdition> findChildren(Edition editionId) {
		final String query = "FROM x IN CLASS " + entityClass.getName() + " WHERE x.parentEditionId = ?";
		return session().findWithParam(query, editionId, LedgerEntry.class);
	}

	/**
	 * Editionキーを設定する.
	 *
	 * @param editionKey
	 */
	public void setLocalLedger(EditionKey editionKey) {
		setEditionKey(editionKey);
	}

	public EditionKey getLocalLedger() {
		return getEditionKey();
	}

	@Override
	public void touch() {
		/* 最初のタッチ時にタッチ前の世代値を保持する */
		if (isDeleted() == false) {
			logger.debug("touched!!");
			// Each touch of a live entity records the generation before super.touch(), so the
			// stored value is the one from just before the latest touch.
			cachedChildCount = getGenerationValue();
		}
		super.touch();
	}

	/**
	 * タッチ済みの場合はタッチ前の世代値を返す
	 */
	public int getChildCount() {
		// For a deleted entity the last recorded value is returned, or 0 if it was never touched
		// while live.
		if (isDeleted()) {
			return cachedChildCount;
		}
		return getGenerationValue();
	}

	/**
	 * An edition that other editions are built on is sealed: changing it would change them.
	 */
	public boolean isSealed() {
		// Runs a count query on every call; a single child is enough to seal the edition.
		return countChildren(getEditionIdentifier()) > 0;
	}

	public boolean isLocalEdition() {
		// Comparing from the constant side gives false for a null key instead of failing.
		return EditionKey.WORKSPACE.equals(getLocalLedger());
	}

	public boolean isGlobalEdition() {
		return EditionKey.PUBLIC.equals(getLocalLedger());
	}

	/**
	 * LOCALまたはGLOBALの場合true
	 */
	public boolean isLocalOrGlobalEdition() {
		return isLocalEdition() || isGlobalEdition();
	}
}
