package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.framework.ui.action.ActionSource;

/**
 * An action of a dialog's button. Made from a dialog and an action, it is enabled while the
 * action is, runs it and then closes the dialog; a subclass does its own work instead, as the
 * action base chains it.
 */
public class DialogAction extends AbstractCommand {

    private final Window dialog;

    private final ActionSource action;

    /** The task that {@link #display()} runs, where the action was made from one; else null. */
    private final ActionContext task;

    protected DialogAction() {
        this(null, null);
    }

    public DialogAction(Window dialog, ActionSource action) {
        this.dialog = dialog;
        this.action = action;
        this.task = null;
    }

    /**
     * An action that runs a task over the given window (the new application dialog's creation task),
     * once {@link #display()} is called; the window stays open.
     */
    public DialogAction(Window owner, com.misalia.basis.i18n.locale.LocaleContext context,
            ActionContext task) {
        this.dialog = null;
        this.action = null;
        this.task = task;
    }

    /**
     * Runs the task with the user's go-ahead, which the button that opened this action gave: a
     * confirmable task does its work now.
     */
    public void display() {
        if (task != null) {
            task.setActive(true);
        }
    }

    @Override
    public boolean isActionEnabled() {
        return (action == null || action.isEnabled()) && super.isActionEnabled();
    }

    @Override
    protected void run() {
        if (action == null) {
            super.run();
            return;
        }
        action.execute();
        if (dialog != null) {
            dialog.setVisible(false);
        }
    }
}
