package com.misalia.app.swing.contributor;

class StopSimulationAction
        extends com.misalia.app.common.framework.AbstractUiAction
{//begin class
    final SimulatorActions actions;

    StopSimulationAction(SimulatorActions owner)
    {//begin constructor
        super();
        this.actions = owner;
    }//end constructor

        /**
         * Returns only after stopAgents has waited for the agent and reader threads to end.
         */
        protected void perform()
    {//begin method
        actions.simulator.stopAgents();
    }//end method

}//end class
