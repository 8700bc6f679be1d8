/*
 * Drains the simulator's message queue on its own thread and hands each item to the Swing event
 * thread: Strings are appended as they are to the message area, Measurement objects become one
 * line each in the measurement area, and items of any other type are dropped.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.uimodel.contributor.Measurement;

import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

class QueueReader implements Runnable
{//begin class
    /**
     * Set by the simulator's waitForThreads and checked only after a poll comes back empty.
     */
    boolean stopRequested;

    final ContributorSimulator simulator;

        QueueReader(ContributorSimulator simulator)
    {//begin constructor
        this.simulator = simulator;
    }//end constructor

    @Override
    public void run()
    {//begin method
        // Runs until a poll times out after a stop was requested.
        for (;;) {
            Object obj = pollMessage();

            // The loop ends only when a whole poll finds the queue empty and a stop has been asked
            // for, so anything queued before the flag was set still gets shown.
            if (obj == null) {
                if (stopRequested) {
                    return;
                }
            }
            else {
                if (obj instanceof String) {
                    SwingUtilities.invokeLater(
                        new AppendOutputTask(this, obj));
                }
                else if (obj instanceof Measurement) {
                    // The text is built on this thread and captured as a final local so the
                    // event-thread task only appends it.
                    final String line = obj.toString() + "\n";
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            simulator.measurementArea
                                .append(line);
                        }
                    });
                }
            }
        }
    }//end method

    /**
     * Waits up to 5 seconds for an item and returns null on timeout; an interrupt is printed and
     * rethrown as a RuntimeException, which ends the reader thread.
     */
    private Object pollMessage()
    {//begin method
        try {
            return simulator.messageQueue.poll(5, TimeUnit.SECONDS);
        }
        catch (InterruptedException ie) {
            ie.printStackTrace();
            throw new RuntimeException(ie);
        }
    }//end method

}//end class
