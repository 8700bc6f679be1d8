package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.Step;

/**
 * The Class PurgeSharedWorkspaceStep.
 */
class PurgeSharedWorkspaceStep
	extends Step {

	/** The owner. */
	final ClearSharedWorkspaceCommand owner;

	/**
	 * Instantiates the purge shared edition task.
	 *
	 * @param owner the owner
	 * @param lane the lane
	 */
	PurgeSharedWorkspaceStep(
		ClearSharedWorkspaceCommand owner,
		Lane lane) {
		super(lane);
		this.owner = owner;
	}

	@Override
	public void execute (
		CommandContext context) {
		ChangeEvent app = ServiceLocator
				.get(ApplicationService.class)
					.findApplication(owner.application);
		owner.setTarget("APPLICATION=" + app.label());
		// The owner's queue is filled in place rather than replaced. The literal 3 written below
		// must equal STEP_POLL.
		app.getEditionService().enqueueCleanup(owner.pending);
		// the owner now hands out the pending tasks
		owner.step = 3;
	}
}

// EOF
