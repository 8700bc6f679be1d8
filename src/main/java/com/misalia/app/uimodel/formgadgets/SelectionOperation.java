package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.OperationResult;
import com.misalia.basis.util.model.Selection;
import com.misalia.framework.ui.command.Command;

/**
 * A command on the comparison history that its result supplies (move to the next or the previous
 * comparison, select one): it may run while the history is there and the subclass's check holds,
 * and the form is told of the change after it ran.
 */
abstract class SelectionOperation implements Command {
    final FormGadgetModel owner;
    private final OperationResult result;

    SelectionOperation(FormGadgetModel owner, OperationResult result) {
        this.owner = owner;
        this.result = result;
    }

    /** The comparison history that the result supplies; null while there is none. */
    @SuppressWarnings("unchecked")
    final Selection<ComparisonDefinition> getSelection() {
        return null == result ? null : (Selection<ComparisonDefinition>) result.supply();
    }

    protected abstract boolean check(Selection<ComparisonDefinition> selection);

    protected abstract void perform(Selection<ComparisonDefinition> selection);

    /** Whether there is a history to work on. */
    protected boolean canRun() {
        return null != getSelection();
    }

    protected void doRun() {
        perform(getSelection());
    }

    @Override
    public boolean isExecutable() {
        return canRun() && check(getSelection());
    }

    @Override
    public void execute() {
        if (isExecutable()) {
            doRun();
            owner.fireChanged();
        }
    }

    /** Runs the operation now (execute). */
    public void start() {
        execute();
    }
}
