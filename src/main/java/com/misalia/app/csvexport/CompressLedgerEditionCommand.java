package com.misalia.app.csvexport;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;

import java.util.LinkedList;
import java.util.Deque;

/**
 * Compress Ledger Edition Table command: runs one step that collects the
 * pending tasks, then hands them out.
 *
 */
public class CompressLedgerEditionCommand
	extends ApplicationCommand {

	/**
	 * Step key.
	 */
	private static final int STEP_INIT = 0;

	/**
	 * Step key.
	 */
	private static final int STEP_READY = 1;

	/**
	 * The force flag.
	 */
	private final boolean force;

	/**
	 * The step control attribute.
	 */
	int step = STEP_INIT;

	/**
	 * The tasks to be processed.
	 */
	Deque<Task> pending = new LinkedList<Task>();

	/**
	 * Creates a command that compresses the ledger edition table.
	 * 
	 * @param application the application
	 * @param force the force
	 */
	public CompressLedgerEditionCommand (
		ApplicationId application,
		boolean force) {
		super(application);
		this.force = force;
	}

	@Override
	public boolean isTransactional() {
		// Unlike the other chained commands here, this one reports itself as non-transactional.
		return false;
	}

	@Override
	public CommandStep createStep() {

		// Each call returns a new collecting step until that step writes the literal 1, which must
		// equal STEP_READY. After that, pending tasks come out one per call.
		switch (step) {
			case STEP_INIT:
				return new SingleTask(
					new CompressLedgerEditionStep(this, Lane.EXCLUSIVE));
			case STEP_READY:
				if (pending.isEmpty())
					return null;
				else
					return pending.poll();
			default:
				return null;
		}
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{
			{ "en", "Compress Ledger Edition Table" },
			{
				"ja", "元帳版テーブル圧縮" }
		});
	}
 
	@Override
	protected String getKey() {
		return "" + application;
	}
}

// EOF
