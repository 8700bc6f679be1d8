/*
 * Runs ledger set creation as a stepped task. Each call to run performs one phase and moves the
 * state forward: open the ledger set, build the document, take a balance snapshot, calculate until
 * finished, open, prepare and commit a transaction. If the commit fails, the set is rebuilt in
 * recovery mode. After a commit or a recovery, a counter is compared with the factory's repeat
 * count, and the task either restarts at INITIAL or completes. getWorkloadType reports the kind of
 * work of the current phase to the scheduler, and every step is logged with message "119".
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.structure.DimensionSet;
import com.misalia.app.common.document.DocumentPurpose;
import com.misalia.app.model.data.ledger.LedgerDocument;
import com.misalia.app.common.document.LedgerDocumentFactory;
import com.misalia.app.common.localledger.CommitFailedException;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.BalanceSet;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.codec.Tasks;
import com.misalia.basis.util.common.SteppedTask;
import com.misalia.basis.util.common.WorkloadType;

/**
 * 帳簿の生成タスククラス。
 * <br>
 */
class LedgerSetCreationTask
		extends SteppedTask
{


	/**
	 * 作成処理実行回数
	 */
	private int iterationCount = 0;

	/**
	 * 帳簿群<br>
	 */
	private LocalLedgerSet ledgerSet;

	/**
	 * 線情報帳簿<br>
	 */
	private LedgerDocument document;

	/**
	 * Taken at POPULATION and validated again in COMMIT and RECOVERY.
	 */
	private BalanceSet ledgerCommit;

	/**
	 * 作業コミット前処理。<br>
	 */
	private LedgerTransaction pendingCommit;

	/**
	 * タスク名<br>
	 */
	final LocalizedString taskLabel;

	/**
	 * 現在の生成ステージ。
	 */
	private ProcessPhase state = ProcessPhase.INITIAL;







	/**
	 * オーナーロジック<br>
	 */
	final DocumentLedgerManager owner;



	/**
	 * 選択基準<br>
	 */
	final Criteria source;


	/**
	 * 台帳アクセスキー<br>
	 */
	final EditionKey ledgerAccess;


	/**
	 * 反映先版<br>
	 */
	final Edition edition;




	/**
	 * 上書き<br>
	 */
	final boolean replace;

	/**
	 *
	 *  ドライラン<br>
	 */
	final boolean dryRun;





	/**
	 * 線情報帳簿ファクトリ<br>
	 */
	final LedgerDocumentFactory documents;

	/**
	 * 軸<br>
	 */
	final DimensionSet dimensions;

	/**
	 * オーナー<br>
	 */
	final String ownerKey;




	/**
	 *
	 * @param owner オーナーロジック
	 * @param context 実行コンテキスト
	 * @param source 選択基準
	 * @param ledgerAccess 台帳アクセスキー
	 * @param edition 反映先版
	 * @param replace 上書き
	 * @param dryRun ドライラン
	 * @param documents 線情報ファクトリ
	 *
			* <br>
	 */
	LedgerSetCreationTask(DocumentLedgerManager owner, MessageLogger context, Criteria source,
			EditionKey ledgerAccess, Edition edition,
			final boolean replace,
			final boolean dryRun,
			LedgerDocumentFactory documents,
			final DimensionSet dimensions,
			String ownerKey, LocalizedString taskName)
	{
		super(context);
		this.owner = owner;
		this.source = source;
		this.ledgerAccess = ledgerAccess;
		this.edition = edition;
		this.replace = replace;
		this.dryRun = dryRun;
		this.documents = documents;
		this.dimensions = dimensions;
		this.ownerKey = ownerKey;
		this.taskLabel = taskName;
	}

	/**
	 * 完了しているか。<br>
	 */
	@Override
	public boolean isCompleted()
	{
		// Only the COMPLETED phase ends the task.
		return state == ProcessPhase.COMPLETED;
	}

	/**
	 * ループステートカテゴリ。<br>
	 */
	@Override
	public WorkloadType getWorkloadType()
	{
		// Reports the category of the phase that the next run will execute.
		switch (state) {
			case INITIAL:
				return WorkloadType.IO;
			case DOCUMENT_PREPARATION:
				return WorkloadType.COMPUTE;
			case POPULATION:
				return WorkloadType.IO;
			case CALCULATION:
				return WorkloadType.COMPUTE;
			case REFLECTION:
				return WorkloadType.TRANSACTION;
			case PREPARE_COMMIT:
				return WorkloadType.TRANSACTION;
			case COMMIT:
				return WorkloadType.TRANSACTION;
			case RECOVERY:
				return WorkloadType.TRANSACTION;
			case COMPLETED:
				return WorkloadType.COMPUTE;
			default:
				// Reached only if ProcessPhase gains a constant that this switch does not handle.
				throw new IncompatibleClassChangeError();
		}
	}

	/**
	 * 1ループ進める。<br>
	 */
	@Override
	public void run()
	{
		switch (state) {
			case INITIAL:
			// 業務 1. 帳簿群の作成
			{
				openLedgerSet();
				logStep("Step1. Ledger set creation");
				state = ProcessPhase.DOCUMENT_PREPARATION;
			}
			break;
			case DOCUMENT_PREPARATION:
			// 業務 2. ドキュメント作成
			{
				createDocument();
				logStep("Step2. Document preparation");
				state = ProcessPhase.POPULATION;
			}
			break;
			case POPULATION:
			// 業務 3. ドキュメントの初期化
			{
				populateDocument();
				logStep("Step3. Document population");

				// The balance snapshot is taken once the document has been populated. It is
				// validated again before the commit and before the recovery.
				ledgerCommit = ledgerSet
						.getSnapshot();
				state = ProcessPhase.CALCULATION;
			}
			break;
			case CALCULATION:
			// 業務 4. 計算処理
			{
				// The task stays in CALCULATION, one calculate call per run, until the calculator
				// reports that it has finished.
				final boolean fmore = hasMoreCalculations();
				if (fmore) {
					logStep("Step4. Calculation");
					state = ProcessPhase.CALCULATION;

				} else {
					logStep("Step4. Calculation");
					state = ProcessPhase.REFLECTION;

				}
			}
			break;
			case REFLECTION: {
				beginCommit();
				logStep("Step5. Reflection");
				state = ProcessPhase.PREPARE_COMMIT;
			}
			break;
			case PREPARE_COMMIT: {
				prepareCommit();
				logStep("Step6. Commitment preparation");
				state = ProcessPhase.COMMIT;
			}
			break;
			case COMMIT: {
				try {
					// The snapshot is validated before the pending transaction commits.
					ledgerCommit
							.validate();
					// If validate or commit throws CommitFailedException, the state moves to
					// RECOVERY. ledgerSet is kept in that case, because recoverLedgerSet reflects
					// it into a new set.
					commitChanges();
					logStep("Step7. Commitment");
					pendingCommit = null;
					ledgerSet = null;
					// Releases the transaction and the set, then either completes or starts
					// another full iteration from INITIAL.
					state = _hasCompletedAllSteps() ? ProcessPhase.COMPLETED : ProcessPhase.INITIAL;

				} catch (CommitFailedException qce) {
					// The pending transaction is cancelled before the task moves on to recovery.
					pendingCommit.cancel();
					logStep("Step7. Commitment - canceled");
					pendingCommit = null;
					state = ProcessPhase.RECOVERY;

				}
			}
			break;
			case RECOVERY: {
				ledgerCommit
						.validate();
				recoverLedgerSet();
				logStep("Step8. Recovery");
				pendingCommit = null;
				ledgerSet = null;
				state = _hasCompletedAllSteps() ? ProcessPhase.COMPLETED : ProcessPhase.INITIAL;
			}
			break;
			default:
			// COMPLETED, and any other value, leaves the task completed. Extra runs therefore do
			// nothing.
			case COMPLETED:
				state = ProcessPhase.COMPLETED;
				break;
		}
	}

	/**
	 * 作成ステージ:1<br>
	 */
	private void openLedgerSet()
	{
		ledgerSet = null;
		document = null;
		// The ledger set is opened with the negation of replace. Both creation and recovery use
		// the same arguments.
		ledgerSet = owner
				.createLedgerSet(source, ledgerAccess,
						edition, !replace,
						dryRun);
	}

	/**
	 * 作成ステージ:2<br>
	 */
	private void createDocument()
	{
		// The document is bound to the set, the dimensions and the source's period. Batch mode on
		// the set starts only once the document exists.
		document = new LedgerDocument(documents, ledgerSet,
				dimensions, source.getPeriod(),
				owner.createDimensionExpression());
		ledgerSet.startBatch();
	}

	/**
	 * 作成ステージ:3<br>
	 */
	private void populateDocument()
	{
		ledgerSet.setSilent(true);
	}

	/**
	 * 作成ステージ:4<br>
	 */
	private boolean hasMoreCalculations()
	{
		document.getCalculator().calculate();

		final boolean full = document.getCalculator().isFinished();
		// Returns true while calculation is still unfinished, which keeps the task in CALCULATION.
		return !full;
	}

	/**
	 * 作成ステージ:5<br>
	 */
	private void beginCommit()
	{
		// Opens the transaction under ownerKey. The later phases, prepare and then commit or
		// cancel, all act on it.
		pendingCommit = ledgerSet
				.openTransaction(ownerKey, true);
	}

	/**
	 * 作成ステージ:6<br>
	 */
	private void prepareCommit()
	{
		pendingCommit.prepare();
	}

	/* 作成ステージ:7 */
	private void commitChanges()
	{
		pendingCommit.commit();
	}

	/* 作成ステージ:8 */
	private void recoverLedgerSet()
	{
		// Recovery builds a fresh set, gives it recovery-purpose lines, and registers it with the
		// document factory.
		final LocalLedgerSet recoveredLedgerSet = owner
				.createLedgerSet(source, ledgerAccess,
						edition, !replace, dryRun);
		recoveredLedgerSet.addLines(documents
				.create(owner.getMetadataSpec(),
						dimensions, source.label(),
						source.getLocalizedName(),
						DocumentPurpose.RECOVERY,
						owner.createDimensionExpression()));

		// ドキュメントファクトリへ登録
		documents.register(recoveredLedgerSet,
				dimensions);

		// Write control is lifted for the recovery, then the set whose commit was canceled is
		// reflected into it in recovery mode, run to its end.
		recoveredLedgerSet.refresh();
		// The canceled set produces a report in recovery mode into the new set, with no progress
		// reporting. The report is run to completion within this single step.
		Tasks.runToCompletion(ledgerSet.createReportWithOptions(
				recoveredLedgerSet,
				ownerKey,
				ProgressListener.NONE, true));
	}

	/**
	 * 完了しているか。<br>
	 */
	private boolean _hasCompletedAllSteps()
	{
		// Each finished iteration increments the counter. With a repeat count of 2, the first
		// commit returns false and the task restarts; the second returns true and the task
		// completes. A count of 0 or less completes after the first iteration.
		iterationCount++;
		final int progress = documents.getRepeatCount();
		return iterationCount >= progress;
	}


	/**
	 * ステップをログに記録
	 * <br>
	 *
	 * @param step ステップの説明
	 */
	private void logStep(String step)
	{
		// logStep runs before the state changes, so the workload type logged is that of the phase
		// that just ran.
		final Object[] params = new Object[]{
				taskLabel,
				step,
				getWorkloadType()};
		logStatus("119", params);
	}

}
