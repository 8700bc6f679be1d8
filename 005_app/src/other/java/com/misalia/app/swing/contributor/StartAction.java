package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.framework.SimpleAction;
import com.misalia.app.uimodel.contributor.ContributorMessage;
import com.misalia.app.uimodel.contributor.ContributorWorker;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Starts a simulation run. It clears both output areas, parses the input area as properties, and
 * launches the queue reader and one thread per worker.
 */
class StartAction extends SimpleAction {

    final SimulatorActionHolder owner;

    StartAction(SimulatorActionHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void perform() {
        try {
            BusyIndicator.setBusy(false);
            owner.simulator.resultArea.setText(null);
            owner.simulator.logArea.setText(null);
            owner.simulator.logArea.append(ContributorMessage.format(owner.simulator.summary) + "\n");
            StringReader reader = new StringReader(owner.simulator.inputArea.getText());
            Properties properties = new Properties();
            // Uses the properties file format. A malformed escape in the text makes load throw
            // IllegalArgumentException, which is not caught here.
            properties.load(reader);
            owner.simulator.workers = owner.simulator.buildWorkers(properties);
            // The reader starts before any worker, so messages are drained from the first one
            // posted.
            owner.simulator.queueReader = new QueueReader(owner.simulator);
            owner.simulator.queueThread = new Thread(owner.simulator.queueReader, "Queue Reader");
            owner.simulator.queueThread.start();
            owner.simulator.threads = new ArrayList(owner.simulator.workers.size());

            // All threads are created before any is started. Each one is named after its worker.
            for (ContributorWorker worker : owner.simulator.workers) {
                Thread thread = new Thread(worker, worker.getName());
                owner.simulator.threads.add(thread);
            }

            for (Thread thread : owner.simulator.threads) {
                thread.start();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }
}
