/*
 * Worker step that runs SubmissionWorkflow.prepare, which loads the workflow's tasks and picks its
 * next state.
 */
package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Scheduling;
import com.misalia.basis.server.ServerStep;

class LoadStep extends ServerStep {

	final SubmissionWorkflow workflow;

	LoadStep(
			SubmissionWorkflow workflow, Scheduling scheduling) {
		super(scheduling);
		this.workflow = workflow;
	}

	@Override
	public void run(CommandContext monitor) {
		workflow.prepare();
	}
}
