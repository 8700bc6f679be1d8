package com.misalia.basis.util.veto;

import com.misalia.basis.support.veto.Vetoable;

/**
 * A listener that may veto a change before it is made, and that is run once the change is made or
 * rolled back when another listener vetoes it: a {@link Vetoable} of the listener sets of the
 * editors.
 */
public interface VetoListener extends Vetoable {

    /** Undoes what this listener prepared for a change that was vetoed. */
    default void rollback() {
        cancel();
    }

    /** Takes the change that was made. */
    default void run() {
        proceed();
    }

    /** Lets go of what this listener holds, once it leaves its set. */
    default void cleanup() {
        dispose();
    }
}
