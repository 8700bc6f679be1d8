package com.misalia.app.form.task;

import java.util.Queue;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.LockType;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskWrapper;
import com.misalia.basis.util.lang.ArgumentCheck;


/**
 * <p>
 * This command executes an action on a business process and then runs
 * the resulting change requests one by one, reporting the progress.
 *
 */
public class ProcessActionCommand
	extends FormTaskBase{

	/**
	 * <p>
	 * The owner class used for argument checks.
	 */
	private static final Class ownerClass = ProcessActionCommand.class;

	/**
	 * <p>
	 * The interval between progress reports of this command.
	 */
	static long timeoutMillis = 10000l;

	/**
	 * <p>
	 * The action type specifying the action to be executed.
	 */
	final ProcessActionType actionType;

	/**
	 * <p>
	 * The business process ID.
	 */
	final ProcessKey processId;

	/**
	 * <p>
	 * The user ID.
	 */
	private final String userId;

	/**
	 * <p>
	 * The '<i>notify</i>' flag.
	 */
	final boolean notify;

	/**
	 * <p>
	 * When set, only the initial step is executed.
	 */
	private final boolean singleShot;

	/**
	 * <p>
	 * A queue containing the remaining actions.
	 */
	Queue<Task> pendingActions;

	/**
	 * <p>
	 * The number of started actions.
	 */
	int completedCount;

	/**
	 * <p>
	 * The number of actions previously reported to the user.
	 */
	int reportedCount;

	/**
	 * <p>
	 * The fetch count.
	 */
	private int fetchCount;

	/**
	 * <p>
	 * The time at which the next progress report is due.
	 */
	long nextReportTime;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param actionType the action type specifying the action to be executed.
	 * @param myApplication the application.
	 * @param processId the business process ID.
	 * @param userId the user ID.
	 * @param notify the '<i>notify</i>' flag.
	 * @param singleShot whether only the initial step is executed.
	 */
	public ProcessActionCommand(
		ProcessActionType actionType, ApplicationId myApplication,
		ProcessKey processId, String userId, boolean notify,
		boolean singleShot){
		// Java requires the super call first, so the application reaches the base class before the
		// null checks below run.
		super(myApplication);

		ArgumentCheck.notNull(
			actionType,
			ownerClass, "ProcessActionCommand", "actionType");
		ArgumentCheck.notNull(
			myApplication,
			ownerClass, "ProcessActionCommand", "applicationId");
		ArgumentCheck.notNull(
			processId,
			ownerClass, "ProcessActionCommand", "processId");
		ArgumentCheck.notNull(
			userId,
			ownerClass, "ProcessActionCommand", "userId");

		this.actionType = actionType;
		this.processId = processId;
		this.userId = userId;
		this.notify = notify;
		this.singleShot = singleShot;
		// Both counters start at 0. showProgress() relies on this to stay silent before anything
		// has been handed out.
		this.reportedCount = 0;
		this.fetchCount = 0;
	}

	@Override
	public boolean isRetryable(){
		// The command cannot be repeated: fetchCount and the queue are consumed by a single run.
		return false;
	}

	@Override
	public CommandStep createStep(){

		// fetchCount counts calls. The first call yields the starting step and every later call
		// drains the queue.
		fetchCount ++;

		if(fetchCount == 1){

			/*
			 * Start the action while holding the ledger lock.
			 */
			return new TaskWrapper(
				new ProcessActionTask(
					this),
				ApplicationLocks.lockFor(
					application,
					LockType.PROCESS_ACTION));
		}else{
			// In single-shot mode the queue filled by the first step is never drained.
			if(singleShot){

				/*
				 * Only the initial step is executed.
				 */
				return null;
			}else{
				if(pendingActions.isEmpty()){

					/*
					 * This task is done.
					 */
					return null;
				}else{
					Task task =
						pendingActions.poll();
					// Counts actions handed out, not finished. With 5 queued and 2 polled,
					// completedCount is 2, the queue holds 3, and reports show 2 of 5.
					completedCount ++;
					return new ActionTaskWrapper(
						this, task);
				}
			}
		}
	}

	public void showProgress(CommandContext out){
		// Nothing is shown unless an action has started since the last report. This also returns
		// before pendingActions is read while both counts are still 0. reportedCount is updated
		// only by ProgressReportingTask.
		if(completedCount == reportedCount){
			return;
		}

		// Message arguments are the action type, the started count, and the total, which is
		// started plus still queued.
		out.show(ActionCodes.logger.format("020", new Object[]{actionType, completedCount, completedCount + pendingActions.size()}));
	}

	@Override
	protected LocalizedText getTitle(){
		return
			MultilingualText.of(new String[][]{
				{"en", "Execute Actions on Process"},
				{"ja",
					"\u696D\u52D9\u30D7\u30ED\u30BB\u30B9\u30A2\u30AF\u30B7\u30E7\u30F3\u5B9F\u884C"}
			});
	}

	@Override
	protected String getKey(){
		// The user ID is part of the key, so the same action on the same process by different
		// users gives distinct keys.
		return application + "," + processId + "," + actionType + "," + userId;
	}
}
