/*
 * Drains the simulator's message queue on its own thread. String messages go to the message area
 * through TextAppender on the event dispatch thread. ContributorMessage values are appended to the
 * log area.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.uimodel.contributor.ContributorMessage;

import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

class QueueReader implements Runnable {

    final ContributorSimulator simulator;
    boolean stopRequested;

    QueueReader(ContributorSimulator simulator) {
        this.simulator = simulator;
    }

    @Override
    public void run() {
        while (true) {
            Object message = takeMessage();
            // A poll returns null after five idle seconds, so stopRequested is seen only then, and
            // stopping can take up to five seconds.
            if (message == null) {  // the poll timed out
                if (stopRequested) {
                    break;
                }
            } else if (message instanceof String) {
                SwingUtilities.invokeLater(new TextAppender(this, message));
            } else if (message instanceof ContributorMessage) {
                simulator.logArea.append(message.toString() + "\n");
            }
        }
    }

    private Object takeMessage() {
        try {
            return simulator.messageQueue.poll(5, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }
}
