/*
 * Builds one DirtyFlagCommand per callback. Each command reads the workspace and target flag from
 * this factory, so a factory built with true yields commands that mark the workspace dirty.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.framework.ui.command.Command;
import com.misalia.base.util.lang.Transformer;
import com.misalia.basis.util.lang.ValueSource;

final class DirtyFlagFactory implements Transformer<Command, ValueSource> {

    final FormGadgetsAccess workspace;
    final boolean flag;

    DirtyFlagFactory(FormGadgetsAccess workspace, boolean flag) {
        this.workspace = workspace;
        this.flag = flag;
    }

    @Override
    public Command transform(ValueSource callback) {
        return new DirtyFlagCommand(this, callback);
    }
}
