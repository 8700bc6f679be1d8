package com.misalia.app.swing.common;

/**
 * Called by a detail panel to go back to the selection it was opened from (its list's root): the
 * manager's pages hand it to the editor panels as their {@link Callback}.
 */
public interface SelectCallback extends Callback, PanelSettings {

    @Override
    void select();

    /** The panel's callback: go back to the list. */
    @Override
    default void invoke() {
        select();
    }
}
