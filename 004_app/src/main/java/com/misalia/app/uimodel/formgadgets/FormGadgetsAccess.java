package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.history.HistoryCursor;
import com.misalia.core.util.base.Task;

/**
 * What a form gadget's commands work on: the history of the forms it showed, whether it is busy
 * and the flag of unsaved changes. The subclass shows a step of the history again and runs the
 * steps that the commands hand it.
 */
public abstract class FormGadgetsAccess {

    /** The forms shown, with the current one. */
    final HistoryCursor<FormState> steps = new HistoryCursor<FormState>();

    /** Whether the form shown has unsaved changes. */
    boolean dirty;

    /** The last step applied. */
    Task lastTask;

    /** Whether a command is at work, so that no other may start. */
    public abstract boolean isBusy();

    /** Runs a step of the history (a move to another form) as the gadget's work. */
    public abstract void runStep(Runnable step);

    /**
     * Shows the form of the source with the settings again.
     *
     * @param source the source of the form
     * @param settings the settings it is shown with
     * @param confirmed whether the user confirmed dropping unsaved changes
     * @param done told when the form shows; null for none
     */
    protected abstract void restore(Object source, Object settings, boolean confirmed, Runnable done);

    /** Shows the form of a step of the history on the gadget again. */
    static void restoreState(FormGadgetsAccess access, Object source, Object settings, boolean confirmed,
            Runnable done) {
        access.restore(source, settings, confirmed, done);
    }
}
