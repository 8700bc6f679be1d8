package com.misalia.basis.server;

/**
 * One step of a stepped command: a server task that runs on the lane it is given.
 */
public abstract class Step extends ServerTask {

    private final Lane lane;

    protected Step(final Lane lane) {
        this.lane = lane;
    }

    public Lane getLane() {
        return lane;
    }
}
