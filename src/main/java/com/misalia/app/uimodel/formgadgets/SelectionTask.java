package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.lang.ActionSpec;
import com.misalia.basis.util.support.History;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.command.Command;

/**
 * A command of the document form over the form's history of states. A subclass says when it
 * applies (isValid for the form, isApplicable on the states as an editable list, accepts on the
 * history) and what it does: apply to the states, then commit on the form; a direct command runs
 * executeDirect instead. The form's views are told afterwards.
 */
abstract class SelectionTask extends Action2 implements Command {

    final DocumentFormModel gadget;

    /** The holder of the values that the form's commands share. */
    final ActionSpec spec;

    SelectionTask(DocumentFormModel gadget, ActionSpec spec) {
        this.gadget = gadget;
        this.spec = spec;
    }

    /** Runs the command now, when it can run. */
    public void start() {
        execute();
    }

    @Override
    public boolean isReady() {
        if (isDirect()) return isApplicable(gadget.history);
        return isValid() && isApplicable(gadget.history) && accepts(gadget.history);
    }

    @Override
    protected void run() {
        if (isDirect()) {
            executeDirect();
        } else {
            apply((EditableList<FormState>) gadget.history);
            apply(gadget.history);
            commit();
        }
        gadget.fireChanged();
    }

    /** Whether the form is in a state to run the command: it has a state to work on. */
    protected boolean isValid() {
        return !gadget.history.isEmpty();
    }

    protected boolean isApplicable(EditableList<FormState> states) {
        return true;
    }

    protected boolean accepts(History<FormState> history) {
        return true;
    }

    protected void apply(EditableList<FormState> states) {
    }

    protected void apply(History<FormState> history) {
    }

    protected void commit() {
    }

    /** Whether the command sets the form directly, with no state to work on. */
    protected boolean isDirect() {
        return false;
    }

    protected void executeDirect() {
    }
}
