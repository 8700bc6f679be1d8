package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.CommandStep;

/**
 * <p>
 * A wrapped process action sub-task that reports the progress
 * after running the inner step.
 *
 */
class ProgressReportingTask
	implements CommandStep{

	/**
	 * <p>
	 * The inner step being wrapped by this object.
	 */
	final CommandStep innerStep;

	/**
	 * <p>
	 * The parent of this object.
	 */
	final ActionTaskWrapper parent;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param parent the parent of this object.
	 * @param innerStep the inner step being wrapped by this object.
	 */
	ProgressReportingTask(
		ActionTaskWrapper parent,
		CommandStep innerStep){

		this.parent = parent;
		this.innerStep = innerStep;
	}

	@Override
	public void execute(CommandContext out){
		// The inner step runs before the progress check, so an exception from it skips the report.
		innerStep.execute(out);

		long timestamp = System.currentTimeMillis();

		// Reports when a new action has started since the last report, or when the interval has
		// elapsed. For example, with 3 started, 3 reported and 10000 ms passed, it reports again.
		if((parent.owner.completedCount > parent.owner.reportedCount) ||
			(timestamp >= parent.owner.nextReportTime)){

			out.show(ActionCodes.logger.format("020", new Object[]{parent.owner.actionType, parent.owner.completedCount, parent.owner.completedCount + parent.owner.pendingActions.size()}));

			// The timer and the reported count are reset together, so the next report needs either
			// a new action or another full interval.
			parent.owner.nextReportTime = timestamp + ProcessActionCommand.timeoutMillis;
			parent.owner.reportedCount = parent.owner.completedCount;
		}
	}
}
