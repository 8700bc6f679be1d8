package com.misalia.app.domain.core.ledger;

/**
 * Stage names for ledger set creation; LedgerSetCreationTask tracks its progress with
 * ProcessPhase.
 */
enum CreationStage
{

	/** 作成先帳簿群の作成 */
	CREATE_DEST_LEDGER_SET,

	/** 反映 */
	REFLECTION,

	/** 処理完了 */
	COMPLETED,
}
