package com.misalia.app.domain.core.ledger;

/**
 * 処理フェーズ
 */
enum ProcessPhase
{
    /** 初期状態 */
    INITIAL,
    /** 文書準備 */
    DOCUMENT_PREPARATION,
    /** ポピュレーション */
    POPULATION,
    /** 計算 */
    CALCULATION,
    /** リフレクション */
    REFLECTION,
    /** コミット準備 */
    PREPARE_COMMIT,
    /** コミット */
    COMMIT,
    /** 回復 */
    RECOVERY,
    /** 完了 */
    COMPLETED;
}
