package com.misalia.app.csvexport;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;

import java.util.Queue;

/**
 * Update Scenario Table Command updates the scenario table and then hands out
 * the tasks produced by that update.
 * 
 */
public class UpdateScenarioTableCommand
        extends ApplicationCommand {

    /**
     * FetchScenarioStep writes the step value as the literal 1, so if these values are renumbered
     * the step has to follow.
     */
    private static final int STEP_START = 0;
    private static final int STEP_READY = 1;

    /**
     * The input.
     */
    ScenarioTable scenario;

    /**
     * The force flag.
     */
    boolean force;

    /**
     * Flag indicates step of the task command.
     */
    int step = STEP_START;

    /**
     * Queue for pending tasks.
     */
    Queue<Task> pending;

    /**
     * Creates a command that updates the scenario table of its application.
     * 
     * @param scenario the scenario table
     * @param force the force flag
     */
    public UpdateScenarioTableCommand (
            ScenarioTable scenario,
        boolean force) {
        super(scenario .getApplicationId());
        this.scenario = scenario;
        this.force = force;
    }

    @Override
    public boolean isTransactional() {
        return true;
    }

    @Override
    public CommandStep createStep() {
        // Each call returns a new fetch step until that step moves step to STEP_READY. After that,
        // pending tasks come out one per call in queue order, and null follows once the queue is
        // empty.
        switch (step) {
        case STEP_START:
            return new SingleTask(new FetchScenarioStep(this, Lane.EXCLUSIVE));
        case STEP_READY:
            if (pending.isEmpty()) {
                return null;
            }
            return pending.poll();
        default:
            return null;
        }
    }

    /**
     * Gets the input.
     * 
     * @return the input
     */
    public ScenarioTable getScenario() {
        return scenario;
    }


    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Update Scenario Table" },
            {
                "ja", "シナリオ表更新" }
        });
    }

    @Override
    protected String getKey() {
        return "" + scenario.getApplicationId();
    }

}

// EOF
