package com.misalia.app.common.ui;

/**
 * A task that a model hands to a button or a dialog: it is applied with the user's answer (go on
 * or stop), as a {@link FormCommand} is.
 */
public interface Task extends FormCommand {
}
