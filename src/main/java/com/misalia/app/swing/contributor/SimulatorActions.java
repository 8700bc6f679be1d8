/*
 * Groups the start and stop actions for the simulator's button bar and gives them access to the
 * simulator through the simulator field.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.ActionGroup;
import com.misalia.app.common.ui.UiAction;

class SimulatorActions extends ActionGroup
{//begin class
    final ContributorSimulator simulator;

        /**
         * Field initializers run before the constructor body sets simulator, so the actions may
         * read actions.simulator only when performed, not while being built.
         */
        final UiAction startAction = new StartSimulationAction(this);

        final UiAction stopAction = new StopSimulationAction(this);

    SimulatorActions(ContributorSimulator simulator)
    {//begin constructor
        super();
        this.simulator = simulator;
    }//end constructor

}//end class
