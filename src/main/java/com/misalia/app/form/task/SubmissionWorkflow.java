/*
 * Drives a submission as a small state machine of server steps. A LoadStep calls prepare, which
 * asks the subclass for tasks and picks the next state; queued tasks are then handed out one per
 * createStep call, followed by a ComputeStep that runs auto-approval and may queue more tasks.
 * State changes only inside those steps, so each returned step has to run before createStep is
 * called again.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Scheduling;
import com.misalia.basis.server.WrappedTask;
import java.util.ArrayList;
import java.util.List;

abstract class SubmissionWorkflow extends FormTaskBase {

	/**
	 * ComputeStep sets state using these numeric values directly.
	 */
	private static final int STATE_LOAD = 0;
	private static final int STATE_AFTER_LOAD = 1;
	private static final int STATE_COMPUTE = 2;
	private static final int STATE_AFTER_COMPUTE = 3;
	private static final int STATE_DONE = 4;

	protected final ParticipantId submission;

	transient List<CommandStep> pendingTasks;
	private List<Message> messages;

	final String scope;

	int state = STATE_LOAD;

	SubmissionWorkflow(
			ApplicationId application,
			ParticipantId submission, String scope) {
		super(application);
		this.submission = submission;
		this.scope = scope;
	}
	
	@Override
	public boolean isRetryable() {
		return false;
	}
	
	@Override
	public CommandStep createStep() { 
		CommandStep nextTask = null;
		// Loops because draining an empty queue sets STATE_COMPUTE and returns null, and the next
		// pass then builds the ComputeStep; once the state is STATE_DONE, null is returned.
		while (nextTask == null &&
				state != STATE_DONE) {
			nextTask = computeNextTask();
		}
		
		return nextTask;
	}

	private CommandStep computeNextTask() {
		switch (state) {
		case STATE_LOAD:
			return new WrappedTask(
					new LoadStep(this,
							Scheduling.WORKER)); 
		case STATE_AFTER_LOAD:
			if (pendingTasks.isEmpty()) {
				state = STATE_COMPUTE;
				return null;
			}
			// Takes from the front, so tasks run in the order loadSubmissions returned them.
			CommandStep nextTask = pendingTasks.get(0);
			pendingTasks.remove(0);
			return nextTask;
		case STATE_COMPUTE:
			return new WrappedTask(
					new ComputeStep(this,
							Scheduling.WORKER)); 
		case STATE_AFTER_COMPUTE:
			// once the queued tasks are drained, the compute step runs again
			if (pendingTasks.isEmpty()) {
				state = STATE_COMPUTE;
				return null;
			}
			nextTask = pendingTasks.get(0);
			pendingTasks.remove(0);
			return nextTask;
		default:
			return null;
		}
	}
	
	final void prepare() {
		// Both lists are created here, so getMessages returns null before the load step has run.
		messages = new ArrayList<Message>();
		pendingTasks = new ArrayList<CommandStep>();
		
		try {
			pendingTasks.addAll(
					loadSubmissions(application, scope, messages));
		} catch (MessageException e) {
			// The exception's messages are kept and the workflow ends; pendingTasks stays empty
			// because addAll never ran.
			e.printStackTrace();
			messages.addAll(e.getMessages());
			state = STATE_DONE;
			return;
		}
		
		// With no tasks, a completable workflow still goes to the compute step;
		// SubmitPackageAction always does, SubmissionAction only for a completing action.
		if (pendingTasks.isEmpty()) {
			if (!isCompletable()) {
				state = STATE_DONE;
			} else {
				state = STATE_COMPUTE;
			}
		} else {
			state = STATE_AFTER_LOAD;
		}
	}
	
	abstract boolean isCompletable();
	
	abstract List<? extends CommandStep> loadSubmissions(
			ApplicationId application,
			String scope,
			List<Message> messages);
	
	abstract Submission getDefinition();
	
	/**
	 * ComputeStep passes this to AutoApprovalProcessor; SubmitPackageAction overrides it.
	 */
	boolean hasChanged() {
		return false;
	}
	
	public final boolean isMessagesEmpty() {
		return messages.isEmpty();
	}
	
	public final List<Message> getMessages() {
		return messages;
	}
}
