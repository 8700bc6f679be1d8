/*
 * Holds the simulator's start and stop actions, each given this holder to reach the simulator.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.ActionHolder;
import com.misalia.app.common.framework.CommandAction;

class SimulatorActionHolder extends ActionHolder {

    final ContributorSimulator simulator;

    SimulatorActionHolder(ContributorSimulator simulator) {
        super();
        this.simulator = simulator;
    }

    /**
     * Field initializers run before the constructor body assigns simulator, so the actions may
     * read owner.simulator only when performed.
     */
    final CommandAction startAction = new StartAction(this);
    final CommandAction stopAction = new StopAction(this);
}
