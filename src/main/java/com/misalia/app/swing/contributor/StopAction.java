/*
 * Action that, when performed, calls stopAgents on the simulator of its SimulatorActionHolder, the
 * same holder type StartAction uses.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.SimpleAction;

/**
 * Delegates to the simulator's stop method.
 */
class StopAction extends SimpleAction {

    /**
     * The simulator is read through this holder at each perform, not captured at construction.
     */
    final SimulatorActionHolder owner;

    StopAction(SimulatorActionHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void perform() {
        owner.simulator.stopAgents();
    }
}
