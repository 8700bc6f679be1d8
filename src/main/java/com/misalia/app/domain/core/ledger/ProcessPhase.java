package com.misalia.app.domain.core.ledger;

/**
 * Declared in the order run() normally visits them; RECOVERY follows only a canceled commit.
 */
public enum ProcessPhase
{

	/** 作成処理 ステージ:1 */
	INITIAL,

	/** 作成処理 ステージ:2 */
	DOCUMENT_PREPARATION,

	/** 作成処理 ステージ:3 */
	POPULATION,

	/** 作成処理 ステージ:4 */
	CALCULATION,

	/** 作成処理 ステージ:5 */
	REFLECTION,

	/** 作成処理 ステージ:6 */
	PREPARE_COMMIT,

	/** 作成処理 ステージ:7 */
	COMMIT,

	/** 作成処理 ステージ:8 */
	RECOVERY,

	/** 作成処理 ステージ:9 */
	 COMPLETED
}
