package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.Step;

/**
 * Load Shared Workspace task step obtains the clearing task from the
 * application's ledger editions. The class is used in combination
 * with {@link ClearSharedWorkspaceCommand}.
 * 
 */
class LoadSharedWorkspaceStep
	extends Step {

	/**
	 * The owner.
	 */
	final ClearSharedWorkspaceCommand owner;

	/**
	 * Constructor LoadSharedWorkspaceStep.
	 *
	 * @param owner the owner
	 * @param lane the lane
	 */
	LoadSharedWorkspaceStep(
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
		// The force flag is passed on to the clear task. The literal 1 written below must equal
		// STEP_LOAD, so the owner hands this task out on its next call.
		owner.loaded = app.getEditionService().createClearTask(owner.force);
		// the owner now hands out the loaded task
		owner.step = 1;
	}

}

// EOF
