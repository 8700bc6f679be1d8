/*
 * Runs the auto-approval pass of a SubmissionWorkflow on a worker thread and sets the workflow's
 * next state from the result, queueing any actions it returns for the workflow to hand out next.
 */
package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Scheduling;
import com.misalia.basis.server.ServerStep;

class ComputeStep extends ServerStep {

	final SubmissionWorkflow workflow;

	ComputeStep(
			SubmissionWorkflow workflow, Scheduling scheduling) {
		super(scheduling);
		this.workflow = workflow;
	}

	@Override
	public void run(CommandContext monitor) {
		AutoApprovalProcessor processor = new AutoApprovalProcessor(
				workflow.application, workflow.getDefinition(),
				workflow.submission, workflow.scope, workflow.hasChanged());
		processor.autoApprove();
		if (processor.isDone()) {
			// The value 4 is STATE_DONE in SubmissionWorkflow, so createStep returns null from
			// here on.
			workflow.state = 4;
		} else {
			workflow.pendingTasks = processor.getActions();
			// The value 2 is STATE_COMPUTE, so an empty action list makes the next createStep call
			// build another ComputeStep; 3 is STATE_AFTER_COMPUTE, which hands out the queued
			// actions first.
			if (workflow.pendingTasks.isEmpty()) {
				workflow.state = 2;
			} else {
				workflow.state = 3;
			}
		}
	}
}
