/*
 * LedgerTransaction wrapper that passes prepare, commitReplacing and cancel straight to delegate
 * but guards commit. When ledgerChecker has changes and store reports a change by mode, commit
 * either imports the ledger into store through importLedger or, if allowCommit is false, throws
 * CommitFailedException. In every other case the delegate commits as usual.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.progress.ProgressListener;

/**
 * <b>条件に応じてコミットを帳簿の取り込みに切り替えるラッパーです。</b>
 */
class GuardedCommitter implements LedgerTransaction {

    /** 変更の有無を確認する帳簿ソースです。 */
    private final LedgerSource ledgerChecker;

    /** コミット処理を委譲する先です。 */
    private final LedgerTransaction delegate;

    /** 正式な帳簿セットです。 */
    final LocalLedgerSet store;

    /** 取り込み対象の帳簿のIDです。 */
    private final String ledgerId;

    /**
     * 取り込み時に使用するセッション情報です。
     */
    private final ProgressListener session;

    /**
     * 作成します。
     *
     * @param ledgerSetId_
     *            正式な帳簿セットです。
     * @param ledgerChecker
     *            変更の有無を確認する帳簿ソースです。
     * @param delegate
     *            トランザクション本体です。
     * @param ledgerId_
     *            取り込み対象の帳簿のIDです。
     * @param session
     *            取り込み時に使用するセッション情報です。
     * @param allowCommit
     *            取り込みを許可するときはtrue、禁止する場合はfalseとします。
     */
    public GuardedCommitter(LocalLedgerSet ledgerSetId_,
        LedgerSource ledgerChecker, LedgerTransaction delegate,
        String ledgerId_, ProgressListener session, boolean allowCommit) {
        this.store = ledgerSetId_;
        this.ledgerChecker = ledgerChecker;
        this.delegate = delegate;
        this.ledgerId = ledgerId_;
        this.session = session;
        this.allowCommit = allowCommit;
    }

    /** 変更が検知されたときに取り込みを許可するかどうかです。 */
    private final boolean allowCommit;

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepare() {
        this.delegate.prepare();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commit() {
        // Both conditions must hold to leave the normal path; if either is false, the delegate
        // commit runs. In the import branch the delegate is never committed.
        if (this.ledgerChecker.hasChanges() && this.store.hasChangedByMode()) {
            if (this.allowCommit) {
                this.store.importLedger(this.ledgerId, this.ledgerChecker,
                    this.session);
            } else {
                // This is the exception type that DataReflectionTask catches in its COMMIT phase
                // to switch to recovery.
                throw new CommitFailedException();
            }
        } else {
            this.delegate.commit();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitReplacing(int newConnectionId) {
        this.delegate.commitReplacing(newConnectionId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancel() {
        this.delegate.cancel();
    }

}
