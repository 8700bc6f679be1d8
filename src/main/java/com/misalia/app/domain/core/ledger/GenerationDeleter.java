/*
 * Deletes generation content and generation header rows selected by application, edition, ledger
 * definition, scenario or fiscal year. Every variant passes a SELECT and its keys to
 * executeDelete. executeDelete opens an updatable, forward-only cursor on the session connection
 * and deletes each row it visits, so the SQL text chooses the rows but never deletes anything
 * itself. Each key is bound as bytes, in the order the placeholders appear.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.basis.label.ByteKey;
import com.misalia.basis.util.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 世代テーブル削除実装クラス。
 * <br>
 */
public class GenerationDeleter
		extends AbstractLedgerGeneration
{

	/** クラス名 */
	private static final Class type = GenerationDeleter.class;

	/** ロガー */
	private static final Logger logger = new Logger(
			type);

	/**
	 * 世代テーブルを「アプリケーション」指定で削除する。
	 * <br>
	 * @param applicationId アプリケーションID
	 */
	static void deleteContentByApplication(ApplicationId applicationId)
	{
		// コンテンツ
		String deleteContentFormat = "SELECT * FROM wtm.GENERATION_CONTENT WHERE EDITION_ID IN ("
				+ "SELECT e.ID FROM wtm.LEDGER_EDITION As e "
				+ "WHERE e.APPLICATION_ID = ?" + ")";
		// Content rows are removed before the header rows of the same editions.
		executeDelete(deleteContentFormat, applicationId);

		// ヘッダ
		String generationFormat = "SELECT * FROM wtm.GENERATION WHERE EDITION_ID IN ("
				+ "SELECT e.ID FROM wtm.LEDGER_EDITION As e "
				+ "WHERE e.APPLICATION_ID = ?" + ")";
		executeDelete(generationFormat, applicationId);
	}

	/**
	 * 世代テーブルを「EDITION」指定で削除する。
	 * <br>
	 * @param e 帳簿版
	 */
	static void deleteContentByEdition(Edition e)
	{
		// コンテンツ
		String sql = "SELECT * FROM wtm.GENERATION_CONTENT WHERE EDITION_ID = ?";
		executeDelete(sql, e);

		// ヘッダ
		sql = "SELECT * FROM wtm.GENERATION WHERE EDITION_ID = ?";
		executeDelete(sql, e);
	}

	/**
	 * 世代テーブルを「LedgerDefinition」指定で削除する。
	 * <br>
	 * @param ledgerDefinitionId 帳簿定義ID
	 */
	static void deleteContentByLedgerDef(LedgerDefinitionId ledgerDefinitionId)
	{
		String contentFormat = "SELECT c.* FROM wtm.GENERATION_CONTENT AS c "
				+ "WHERE c.LEDGER_INSTANCE_ID IN ("
				+ "SELECT l.ID FROM wtm.LEDGER_INSTANCE AS l "
				+ "WHERE l.LEDGER_DEF_ID = ?" + ")";
		// Only content rows are removed here; the generation header table is not touched.
		executeDelete(contentFormat, ledgerDefinitionId);
	}

	/**
	 * 世代テーブルを「シナリオ」指定で削除する。
	 * <br>
	 * @param logicalScenario 論理シナリオ
	 */
	private static void deleteContentByScenario(EditionScope logicalScenario)
	{
		String contentFormat = "SELECT c.* FROM wtm.GENERATION_CONTENT AS c "
				+ "WHERE c.LEDGER_INSTANCE_ID IN ("
				+ "SELECT l.ID FROM wtm.LEDGER_INSTANCE AS l "
				+ "WHERE l.SCENARIO_ID = ?" + ")";
		executeDelete(contentFormat, logicalScenario);
	}

	/**
	 * 世代テーブルを「会計年度」指定で削除する。
	 * <br>
	 * @param fiscalYear 会計年度
	 */
	private static void deleteContentByFiscalYear(EditionRole fiscalYear)
	{
		String contentFormat = "SELECT c.* FROM wtm.GENERATION_CONTENT AS c "
				+ "WHERE c.LEDGER_INSTANCE_ID IN ("
				+ "SELECT l.ID FROM wtm.LEDGER_INSTANCE AS l "
				+ "WHERE l.FISCAL_YEAR_ID = ?" + ")";
		executeDelete(contentFormat, fiscalYear);
	}

	/**
	 * 世代テーブルを{@link Edition}とシナリオを指定して削除する。
	 * <br>
	 * @param e 帳簿版
	 * @param scenario 論理シナリオ
	 */
	public static void deleteContentByEditionExcludingScenario(
			Edition e, EditionScope scenario)
	{
		String contentFormat = "SELECT c.* FROM wtm.GENERATION_CONTENT AS c "
				+ "WHERE NOT (c.EDITION_ID = ?) AND c.LEDGER_INSTANCE_ID IN ("
				+ "SELECT l.ID FROM wtm.LEDGER_INSTANCE AS l "
				+ "WHERE l.SCENARIO_ID = ?" + ")";
		// Deletes the scenario's content from every edition except the given one. Bind order
		// follows the placeholders: the edition first, then the scenario.
		executeDelete(contentFormat, e, scenario);
	}

	/**
	 * 世代テーブルの削除処理実行。
	 * <br>
	 * @param sql SQL文
	 * @param bytes バイト配列のバインド値
	 */
	private static void executeDelete(
			String sql, ByteKey... bytes)
	{
		try {
			// The start is logged at info level and the full SQL at debug level.
			logger.info("Started deleting : ", sql);
			logger.debug(sql);

			// CONCUR_UPDATABLE is what lets rs.deleteRow remove the current row.
			// Try-with-resources closes the statement and the result set, but the connection stays
			// open for the session.
			try (PreparedStatement stm = session()
					.getConnection()
					.prepareStatement(sql,
							ResultSet.TYPE_FORWARD_ONLY,
							ResultSet.CONCUR_UPDATABLE)) {

				// バインド値設定
				int index = 1;
				// JDBC parameter indexes start at 1. Each key fills the next placeholder.
				for (ByteKey b : bytes) {
					stm.setBytes(index++, b.toBytes());
				}

				int deleteCount = 0;
				try (ResultSet rs = stm.executeQuery()) {
					// Rows are deleted one at a time as the cursor advances, and deleteCount
					// counts them. An empty selection deletes nothing and logs 0.
					while (rs.next()) {
						rs.deleteRow();
						deleteCount++;
					}
				}

				logger.info("Ended deleting : ", deleteCount);
			}
		} catch (SQLException e) {
			// SQL errors are rethrown unchecked. Rows deleted before the error stay deleted unless
			// the surrounding transaction rolls back.
			throw new RuntimeException(e);
		}
	}
}
