package com.misalia.basis.util.clock;

/**
 * Is called each time a stop watch ticks. This one does nothing; a server binds a subclass that
 * acts on the tick.
 */
public class Ticker {

    /**
     * @param clockName the name of the stop watch that ticked
     */
    public void onTick(String clockName) {
    }
}
