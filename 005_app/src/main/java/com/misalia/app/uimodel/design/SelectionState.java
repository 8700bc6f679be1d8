package com.misalia.app.uimodel.design;

/**
 * The state of the editor that a tree node selector serves: while it is busy, the selector is
 * disabled.
 */
public interface SelectionState {

    boolean isBusy();
}
