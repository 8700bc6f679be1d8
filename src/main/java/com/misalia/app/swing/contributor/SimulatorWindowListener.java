package com.misalia.app.swing.contributor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SimulatorWindowListener extends WindowAdapter
{//begin class
    final ContributorSimulator simulator;

    SimulatorWindowListener(ContributorSimulator simulator)
    {//begin constructor
        super();
        this.simulator = simulator;
    }//end constructor

    /**
     * Routes the close button through setVisible(false), which stops the agents and exits the
     * process.
     */
    @Override
    public void windowClosing(WindowEvent we)
    {//begin method
        simulator.setVisible(false);
    }//end method

}//end class
