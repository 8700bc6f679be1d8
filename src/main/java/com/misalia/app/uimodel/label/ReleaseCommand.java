/*
 * Releases the current table's category through the command bus. It then takes the returned table,
 * marks it not linked, clears the modified flag and notifies listeners.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.logic.command.label.ReleaseTableCommand;

class ReleaseCommand extends AbstractCommand {
    ReleaseCommand(LabelPatternViewModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only for a stored, linked table, the opposite case to ActivateCommand.
        return owner.hasTable() && owner.isLinked();
    }

    protected void perform() {
        ReleaseTableCommand command = new ReleaseTableCommand(
                owner.repository
                , owner.table.getCategory()
                , owner.source
        );

        command = owner.bus.execute(command);

        owner.table = command.getResult();
        owner.linked = false;

        owner.setModified(false);
        owner.fireChanged();
    }

    final LabelPatternViewModel owner;
}
