/*
 * Stores the view model's current table for its source through CreateTableCommand. It then takes
 * the returned table as current, marks it linked and clears the modified flag.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.logic.command.label.CreateTableCommand;

class CreateCommand extends AbstractCommand {
    CreateCommand(LabelPatternViewModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // canCreate requires an open, linked table and a writable model.
        return owner.canCreate();
    }

    protected void perform() {
        CreateTableCommand command = new CreateTableCommand(owner.source, owner.table, true);

        command = owner.bus.execute(command);

        owner.table = command.getResult();
        owner.linked = true;

        owner.setModified(false);
        owner.fireChanged();
    }

    final LabelPatternViewModel owner;
}
