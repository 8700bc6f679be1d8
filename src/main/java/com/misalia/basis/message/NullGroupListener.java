/*
 * Group listener that ignores all calls. It offers a shared NOOP instance, and orNoOp helpers put
 * NOOP in place of a null listener so that callers can notify without null checks.
 */
package com.misalia.basis.message;

public final class NullGroupListener implements GroupListener {

    public static final GroupListener NOOP = new NullGroupListener();

    /**
     * Overloads are chosen by static type: a GroupListener argument gets this version back as a
     * GroupListener.
     */
    public final static GroupListener orNoOp(GroupListener listener) {
        if (listener == null) {
            return NOOP;
        } else {
            return listener;
        }
    }

    public final static MessageListener orNoOp(MessageListener listener) {
        if (listener == null) {
            return NOOP;
        } else {
            return listener;
        }
    }

    @Override
    public void show(Message message) {
        // no-op
    }

    @Override
    public void beginGroup() {
        // no-op
    }

    @Override
    public void endGroup() {
        // no-op
    }
}
