/*
 * Starts a simulation run. It clears both output areas and writes the measurement header. It
 * parses the configuration text as properties into agents, then starts the queue reader and one
 * named thread per agent.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.framework.SimpleAction;
import com.misalia.app.uimodel.contributor.Measurement;
import com.misalia.app.uimodel.contributor.ContributorAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

class StartAction extends SimpleAction {

    final SimulatorActionHolder owner;

    StartAction(SimulatorActionHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void perform() {
        try {
            // The busy indicator is switched off before the run starts.
            BusyIndicator.setBusy(false);
            owner.simulator.messageArea.setText(null);
            owner.simulator.measurementArea.setText(null);
            owner.simulator.measurementArea.append(Measurement.headerLine(owner.simulator.captionRegistry) + "\n");
            // The configuration area's text is read in properties format.
            StringReader reader = new StringReader(owner.simulator.configArea.getText());
            Properties properties = new Properties();
            properties.load(reader);
            owner.simulator.agents = owner.simulator.parseAgents(properties);
            // The reader thread starts before any agent, so messages are drained from the first
            // one on.
            owner.simulator.queueReader = new QueueReader(owner.simulator);
            owner.simulator.queueReaderThread = new Thread(owner.simulator.queueReader, "Queue Reader");
            owner.simulator.queueReaderThread.start();
            // The list is sized to the agent count; each thread is named after its agent.
            owner.simulator.agentThreads = new ArrayList(owner.simulator.agents.size());

            for (ContributorAgent worker : owner.simulator.agents) {
                Thread thread = new Thread(worker, worker.getAgentName());
                owner.simulator.agentThreads.add(thread);
            }

            // Every thread is created before any starts, so a failure while creating one starts
            // none.
            for (Thread thread : owner.simulator.agentThreads) {
                thread.start();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }
}
