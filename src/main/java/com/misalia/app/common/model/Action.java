package com.misalia.app.common.model;

/**
 * An action that a model hands its view to run (a task of the browser model): runs when it is
 * started.
 */
public abstract class Action extends com.misalia.app.common.command.Action {

    protected Action() {
    }
}
