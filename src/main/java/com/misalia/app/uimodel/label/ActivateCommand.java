/*
 * Activates the current table's category through the command bus. It then stores the returned
 * table on the view model, marks it linked, clears the modified flag and notifies listeners.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.logic.command.label.ActivateTableCommand;

class ActivateCommand extends AbstractCommand {
    ActivateCommand(LabelPatternViewModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only for a stored table that is not linked; ReleaseCommand covers the linked
        // case.
        return owner.hasTable() && !owner.isLinked();
    }

    protected void perform() {
        ActivateTableCommand command = new ActivateTableCommand(
                owner.repository
                , owner.table.getCategory()
                , owner.source
        );

        command = owner.bus.execute(command);

        owner.table = command.getResult();
        owner.linked = true;

        owner.setModified(false);
        owner.fireChanged();
    }

    final LabelPatternViewModel owner;
}
