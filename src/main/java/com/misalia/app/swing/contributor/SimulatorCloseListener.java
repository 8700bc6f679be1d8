/*
 * Window listener that only hides the simulator window when the user asks to close it.
 */
package com.misalia.app.swing.contributor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SimulatorCloseListener extends WindowAdapter {

    final ContributorSimulator simulator;

    SimulatorCloseListener(ContributorSimulator simulator) {
        this.simulator = simulator;
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        simulator.setVisible(false);
    }
}
