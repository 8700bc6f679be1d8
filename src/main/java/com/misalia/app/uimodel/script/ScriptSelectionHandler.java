/*
 * Reacts to a script chosen in the panel by running a select command on the open application. It
 * replaces the panel's script list with the command's query result, notifies listeners and
 * publishes the selected script as a view event.
 */
package com.misalia.app.uimodel.script;

import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.scripting.commands.ScriptSelectCommand;

class ScriptSelectionHandler extends ModelAction {
    final ScriptPanelModel owner;

    ScriptSelectionHandler(ScriptPanelModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        return owner.isEnabled();
    }

    protected void onSelected(LabelText value, LocalizedString state) {
        RecordRepository script = (RecordRepository)owner.getModel();
        ScriptSelectCommand command = owner.getCommandBus().execute(new ScriptSelectCommand(script, value, state));
        // The list is replaced before fireChanged, so listeners and list providers read the new
        // scripts, and publishing follows last.
        owner.scripts = command.getQuery().getScripts();
        owner.fireChanged();
        owner.presenter.publish(ViewEvent.DESIGN_SCRIPT_SELECTED, command.getSelectedScript());
    }
}
