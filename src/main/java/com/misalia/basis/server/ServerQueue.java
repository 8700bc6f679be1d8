package com.misalia.basis.server;

import java.util.Iterator;
import java.util.Queue;

/**
 * Steps waiting to run, in order, for a {@link ServerRunner}.
 */
public class ServerQueue {

    private final Queue<? extends CommandStep> steps;

    private final boolean consume;

    private Iterator<? extends CommandStep> pending;

    /**
     * @param consume whether each step leaves the queue as it is handed out
     */
    public ServerQueue(final Queue<? extends CommandStep> steps, final boolean consume) {
        this.steps = steps;
        this.consume = consume;
    }

    /**
     * @return the next step, or null when none is left
     */
    public CommandStep next() {
        if (consume) {
            return steps.poll();
        }
        if (pending == null) {
            pending = steps.iterator();
        }
        return pending.hasNext() ? pending.next() : null;
    }
}
