package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.Step;

/**
 * Runs the scenario update for its owning command on the lane that command chose, then moves the
 * owner to handing out the resulting tasks.
 */
class FetchScenarioStep
        extends Step {

    final UpdateScenarioTableCommand owner;
    /**
     * Instantiates the step that updates the scenario table.
     * 
     * @param owner the owning command
     * @param lane the lane
     */
    FetchScenarioStep(
        UpdateScenarioTableCommand owner, Lane lane) {
        super(lane);
        this.owner = owner;
    }

    @Override
    public void execute (CommandContext context) {
        ChangeEvent app = ServiceLocator.get(ApplicationService.class)
                .findApplication(owner.application);
        owner.setTarget("APPLICATION=" + app.label());
        // The queue returned by the update replaces the owner's pending tasks. The literal 1
        // written below must equal STEP_READY in the owner.
        owner.pending = app.getScenarioTables().applyTable(owner.scenario, owner.force);
        // the owner now hands out the pending tasks
        owner.step = 1;
        // From here on, getScenario and getIdentifier report the table the application now holds,
        // not the caller's input.
        owner.scenario = app.getScenarioTables().buildScenarioTable();
    }
}

// EOF
