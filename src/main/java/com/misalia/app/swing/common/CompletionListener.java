package com.misalia.app.swing.common;

/**
 * Told when a panel's work is done (an edit saved or left), so that its owner can return to the
 * page it came from: the manager's pages hand it to the editor panels as their {@link Callback}.
 */
public interface CompletionListener extends Callback {

    void completed();

    /** The panel's callback: its work is done. */
    @Override
    default void invoke() {
        completed();
    }
}
