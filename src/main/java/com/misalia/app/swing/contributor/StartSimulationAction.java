/*
 * The start button's action: it clears both output areas, writes the measurement header, parses
 * the config text as Properties into agents, then starts the queue reader thread and one thread
 * per agent.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.uimodel.contributor.ContributorAgent;
import com.misalia.app.uimodel.contributor.Measurement;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

class StartSimulationAction
        extends com.misalia.app.common.framework.AbstractUiAction
{//begin class
    final SimulatorActions actions;

    StartSimulationAction(SimulatorActions owner)
    {//begin constructor
        super();
        this.actions = owner;
    }//end constructor

        protected void perform()
    {//begin method
        try {
            com.misalia.app.common.framework.FrameworkSettings.setEnabled(false);

            // Setting the text to null empties the area, so output from an earlier run is
            // discarded.
            actions.simulator.messageArea.setText(null);
            actions.simulator.measurementArea.setText(null);

            String header =
                Measurement.headerLine(actions.simulator.captionRegistry) + "\n";

            actions.simulator.measurementArea
                .append(header);

            StringReader configReader
                    = new StringReader(actions.simulator.configArea.getText());

            Properties props = new Properties();
            // The config text is read with Properties syntax; an IOException is wrapped in a
            // RuntimeException, and a bad key makes parseAgents throw before any thread has
            // started.
            props.load(configReader);

            actions.simulator.agents = actions.simulator.parseAgents(props);

            actions.simulator.queueReader
                    = new QueueReader(actions.simulator);

            actions.simulator.queueReaderThread
                    = new Thread(actions.simulator.queueReader, "Queue Reader");

            // The reader starts before the agents so it is already draining the queue when they
            // begin posting.
            actions.simulator.queueReaderThread.start();

            actions.simulator.agentThreads
                    = new ArrayList<Thread>(actions.simulator.agents.size());

            // agentThreads is filled before any thread starts, so stopAgents can join every
            // thread; each thread takes its agent's name.
            for (ContributorAgent agent : actions.simulator.agents) {
                Thread thrd = new Thread(agent, agent.getAgentName());

                actions.simulator.agentThreads.add(thrd);
            }

            for (Thread thrd : actions.simulator.agentThreads) {
                thrd.start();
            }
        }
        catch (IOException ie) {
            ie.printStackTrace();
            throw new RuntimeException(ie);
        }
    }//end method

}//end class
