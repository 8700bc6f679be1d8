/*
 * Step-by-step task that copies data from sourceStore into targetStore and commits it through a
 * transaction opened on ledgerSet. Each run() call performs one phase and then advances phase, so
 * the caller repeats run() until isDone(). lockMode() reports the lock the current phase needs and
 * is logged with every step. The normal path goes INITIAL, POPULATION, TRANSFER, REFLECTION,
 * PREPARE_COMMIT, COMMIT, COMPLETED. A CommitFailedException in COMMIT cancels the transaction and
 * moves to RECOVERY, which reruns every step in one call. A task built with recovery set starts at
 * PREPARE_RECOVERY instead.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

/**
 * ローカル帳簿セットのデータ反映を行う処理です。
 *
 */
class DataReflectionTask implements Task {

    /** このタスクの名前です(ログ出力に使用します)。 */
    private final LocalizedString taskTitle = LocalizedString.parse("en;Data reflection;ja;"
        + "\u30C7\u30FC\u30BF\u53CD\u6620\u51E6\u7406");

    /** データ反映に使用されるセッション情報です。 */
    final ProgressListener session;

    /** 処理ログを出力するロガーです。 */
    private final MessageLogger logger;

    /** 現在の処理段階を示します。 */
    private ReflectionPhase phase;

    /** 帳簿セットのスナップショットです。 */
    private BalanceSet currentLedgerSet;

    /** データ反映に使用するトランザクションです。 */
    private LedgerTransaction committer;

    /**
     * trueの場合はリカバリの準備から処理を開始します。
     */
    final boolean recovery;

    /** この反映処理を行う帳簿セットです。 */
    final LedgerView2 ledgerSet;

    /** データ転送元の帳簿セットです。 */
    final LocalLedgerSet sourceStore;

    /** データ転送先の帳簿セットです。 */
    final LocalLedgerSet targetStore;

    /** 反映処理を行う帳簿です。 */
    final String ledgerId_;

    /** データ反映処理を作成します。 */
    DataReflectionTask(LocalLedgerSet sourceStore, MessageLogger progressParent,
        boolean recovery, LedgerView2 ledgerSet, LocalLedgerSet targetStore,
        String ledgerId_, ProgressListener session) {
        this.logger = progressParent;
        this.sourceStore = sourceStore;
        this.recovery = recovery;
        this.ledgerSet = ledgerSet;
        this.targetStore = targetStore;
        this.ledgerId_ = ledgerId_;
        this.session = session;
        // This class reads recovery only here, to choose the starting phase.
        this.phase = recovery ? ReflectionPhase.PREPARE_RECOVERY
            : ReflectionPhase.INITIAL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LockMode lockMode() {
        // Only REFLECTION, PREPARE_COMMIT, COMMIT and RECOVERY report READ_WRITE. These are
        // the phases that run once the transaction is opened.
        LockMode progressState;
        switch (this.phase) {
        case INITIAL:
            progressState = LockMode.NONE;
            break;
        case POPULATION:
            progressState = LockMode.READ_ONLY;
            break;
        case TRANSFER:
            progressState = LockMode.NONE;
            break;
        case REFLECTION:
            progressState = LockMode.READ_WRITE;
            break;
        case PREPARE_COMMIT:
            progressState = LockMode.READ_WRITE;
            break;
        case COMMIT:
            progressState = LockMode.READ_WRITE;
            break;
        case PREPARE_RECOVERY:
            progressState = LockMode.READ_ONLY;
            break;
        case RECOVERY:
            progressState = LockMode.READ_WRITE;
            break;
        case COMPLETED:
            progressState = LockMode.NONE;
            break;
        // Reachable only by a ReflectionPhase constant that this switch does not list.
        default:
            throw new IncompatibleClassChangeError();
        }
        return progressState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDone() {
        return this.phase == ReflectionPhase.COMPLETED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // Each call runs a single phase and then advances it. The caller keeps calling run() until
        // isDone() returns true.
        switch (this.phase) {
        case INITIAL:
            this.prepareLedgerSet();

            logStep("Step1. Ledger set preparation");

            this.phase = ReflectionPhase.POPULATION;
            break;
        case POPULATION:
            this.populateLedgers();

            logStep("Step2. Ledger set population");

            // The snapshot taken after population is the one COMMIT, or RECOVERY after a failed
            // commit, validates first.
            this.currentLedgerSet = this.ledgerSet.getSnapshot();

            this.phase = ReflectionPhase.TRANSFER;
            break;
        case TRANSFER:
            this.transferData();

            logStep("Step3. Data transfer");

            this.phase = ReflectionPhase.REFLECTION;
            break;
        case REFLECTION:
            this.reflectData();

            logStep("Step4. Data reflection");

            this.phase = ReflectionPhase.PREPARE_COMMIT;
            break;
        case PREPARE_COMMIT:
            this.prepareCommit();

            logStep("Step5. Commitment preparation");

            this.phase = ReflectionPhase.COMMIT;
            break;
        case COMMIT:
            // If validation or the commit throws CommitFailedException, Step7 is logged while
            // phase is still COMMIT, so the logged lock mode is READ_WRITE.
            try {
                this.currentLedgerSet.validate();

                this.commitLedgers();

                logStep("Step6. Commitment");

                this.phase = ReflectionPhase.COMPLETED;
            } catch (CommitFailedException failure) {
                logStep("Step7. Commitment failed");

                // The cancelled transaction is dropped so that RECOVERY opens a new one through
                // reflectData.
                this.committer.cancel();
                this.committer = null;

                // リカバリ処理に移行します。
                this.phase = ReflectionPhase.RECOVERY;
            }
            break;
        case PREPARE_RECOVERY:
            this.currentLedgerSet = this.ledgerSet.getSnapshot();

            logStep("Step8. Recovery preparation");

            this.phase = ReflectionPhase.RECOVERY;
            break;
        case RECOVERY:
            // Validates the snapshot taken by PREPARE_RECOVERY or POPULATION, then runs every
            // earlier step in one call. Nothing here catches an exception, so a failure propagates
            // and leaves phase at RECOVERY.
            this.currentLedgerSet.validate();

            this.prepareLedgerSet();
            this.populateLedgers();
            this.transferData();
            this.reflectData();
            this.prepareCommit();
            this.commitLedgers();

            logStep("Step9. Recovery");

            this.phase = ReflectionPhase.COMPLETED;
            break;
        default:
            // Reached for COMPLETED, so run() must not be called once isDone() is true.
            throw new IllegalStateException("Current phase is " + this.phase);
        }
    }

    /**
     * 帳簿セットの準備を開始します。
     */
    private void prepareLedgerSet() {
        this.ledgerSet.startBatch();
    }

    /**
     * データ反映対象の帳簿構成が完了したことを宣言します。
     */
    private void populateLedgers() {
        this.ledgerSet.endBatch();
    }

    /**
     * 転送元の帳簿セットから転送先の帳簿セットへデータを転送します。
     */
    private void transferData() {
        this.ledgerSet.rollback();

        // Publishing is suspended on both stores for the replay, keeping the tokens that suspend
        // returns. The finally block resumes them in reverse order with their own tokens, even if
        // replay throws.
        Object localNoTripling = this.sourceStore.publishControl.suspend(true);
        Object noTripling = this.targetStore.publishControl.suspend(true);
        try {
            // The source replays its contents into a TransferVisitor built with both stores.
            TransferVisitor transferTarget = new TransferVisitor(this.sourceStore, this.targetStore);
            this.sourceStore.replay(transferTarget);
        } finally {
            this.targetStore.publishControl.resume(noTripling);
            this.sourceStore.publishControl.resume(localNoTripling);
        }

        this.ledgerSet.discard();
    }

    /**
     * データ反映用のトランザクションを開始します。
     */
    private void reflectData() {
        // The committer opened here is used by prepareCommit and commitLedgers, so REFLECTION must
        // run before PREPARE_COMMIT and COMMIT.
        this.committer = this.ledgerSet.openTransactionWithOptions(this.ledgerId_,
            this.session, true);
    }

    /**
     * コミットの準備を行います。
     */
    private void prepareCommit() {
        this.committer.prepare();
    }

    /**
     * 正式な帳簿セットのデータ反映を実行します。
     */
    private void commitLedgers() {
        this.committer.commit();
    }

    /**
     * データ反映がどのステップで実行されているかをログ出力します。
     *
     * @param step
     *            ログ出力するステップを示すメッセージです。
     */
    private void logStep(String step) {
        // Message 009 takes the title, the step text and the lock mode. logStep is called before
        // phase changes, so the lock mode logged is that of the phase just run.
        this.logger.log("009", new Object[] { this.taskTitle, step,
            this.lockMode() });
    }
}
