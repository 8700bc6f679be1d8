package com.misalia.app.common.localledger;

import com.misalia.basis.util.lang.VisitDecision;

/**
 * <b>帳簿セットデータを走査しつつ内容を処理するユーティリティです。</b>
 */
abstract class LedgerVisitor {

    /** 帳簿セットを走査するかどうかを返します。 */
    VisitDecision checkStore(LocalLedgerSet ledgerSet) {
        // Every hook defaults to CONTINUE or to doing nothing, so a subclass overrides only the
        // callbacks it needs.
        return VisitDecision.CONTINUE;
    }

    /**
     * この帳簿セットに対するタスクが完了した場合に呼び出されます。
     *
     * @param ledgerSet
     *            {@link #checkStore(LocalLedgerSet)} の対象となった帳簿セットです。
     */
    void applyStore(LocalLedgerSet ledgerSet) {
    }

    /** 帳簿を走査するかどうかを返します。 */
    VisitDecision checkCell(LedgerIndex index) {
        return VisitDecision.CONTINUE;
    }

    /**
     * この帳簿に対するタスクが完了した場合に呼び出されます。
     *
     * @param index
     *            {@link #checkCell(LedgerIndex)} の対象となった帳簿です。
     */
    void applyCell(LedgerIndex index) {
    }

    /**
     * データ行を走査するごとに呼び出されます。
     *
     * @param row
     *            対象の行です。
     */
    void onRow(LocalLedgerInstance row) {
    }

    /**
     * データ行に対する処理が完了した場合に呼び出されます。
     *
     * @param row
     *            対象の行です。
     */
    void applyRow(LocalLedgerInstance row) {
    }

}
