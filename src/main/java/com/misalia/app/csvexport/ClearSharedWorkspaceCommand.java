package com.misalia.app.csvexport;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;

import java.util.LinkedList;
import java.util.Deque;

/**
 * Clear Shared Workspace Data command: loads a task for the shared workspace,
 * runs it, then runs the purge step and hands out the pending tasks it
 * collected.
 * 
 */
public class ClearSharedWorkspaceCommand
	extends ApplicationCommand {

	/**
	 * Step key.
	 */
	private static final int STEP_INIT = 0;

	/**
	 * Step key.
	 */
	private static final int STEP_LOAD = 1;

	/**
	 * Step key.
	 */
	private static final int STEP_WAIT = 2;

	/**
	 * Step key.
	 */
	private static final int STEP_POLL = 3;

	/**
	 * The step control attribute.
	 */
	int step = STEP_INIT;

	/**
	 * The force flag.
	 */
	final boolean force;

	/**
	 * CommandStep produced by the load step.
	 */
	CommandStep loaded;

	/**
	 * List of pending instances.
	 */
	final Deque<Task> pending = new LinkedList<>();

	/**
	 * Creates a command that clears the shared workspace data.
	 * 
	 * @param application the application
	 * @param force the force
	 */
	public ClearSharedWorkspaceCommand (
		ApplicationId application,
		boolean force) {
		super(application);
		this.force = force;
	}

	@Override
	public boolean isTransactional() {
		return true;
	}

	@Override
	public CommandStep createStep() {

		// The order is: load step, the task it loaded, the purge step, then pending tasks one per
		// call until the queue is empty. The steps write the literals 1 and 3, which must equal
		// STEP_LOAD and STEP_POLL.
		switch (step) {
			case STEP_INIT:
				// Only the load step is given the lock for this application's shared ledger
				// edition.
				return new SingleTask(
					new LoadSharedWorkspaceStep(this, Lane.EXCLUSIVE),
					ApplicationLocks.lockFor(application, EditionKey.SHARED));
			case STEP_LOAD: {
				// The loaded task is handed out once and the field is cleared; if the load
				// produced no task, this call returns null.
				final CommandStep current = loaded;
				loaded = null;
				step = STEP_WAIT;
				return current;
			}
			case STEP_WAIT:
				// A new purge step is returned on each call until a purge step moves step to
				// STEP_POLL.
				return new SingleTask(
					new PurgeSharedWorkspaceStep(this, Lane.EXCLUSIVE));
			case STEP_POLL:
				if (pending.isEmpty())
					return null;
				return pending.poll();
			default:
				return null;
		}
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{
			{ "en", "Clear Shared Workspace Data" },
			{
				"ja", "共有ワークスペースデータクリア" }
		});
	}
 
	@Override
	protected String getKey() {
		return "" + application;
	}
}

// EOF
