/*
 * Turns a value callback into a revert command: each transform call builds a new RevertStepCommand
 * bound to this factory's workspace.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.framework.ui.command.Command;
import com.misalia.base.util.lang.Transformer;
import com.misalia.basis.util.lang.ValueSource;

/**
 * Creates one RevertStepCommand per callback, all bound to this factory's workspace.
 */
final class RevertStepFactory
        implements Transformer<Command, ValueSource> {

    /**
     * Read by each command's constructor; shared by all of them.
     */
    final FormGadgetsAccess workspace;

    RevertStepFactory(FormGadgetsAccess workspace) {
        this.workspace = workspace;
    }

    @Override
    public Command transform(ValueSource callback) {
        return new RevertStepCommand(this, callback);
    }
}
