/*
 * Action of DesignModel. It runs a SelectProcessCommand for the chosen label and group, stores the
 * returned forms on the model, and publishes the selected value on the view manager. It can
 * execute only while the model is finished.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.service.command.design.SelectProcessCommand;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.label.Label;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * Selects a process definition by label and name, reloads the form list and announces the selection.
 */
class SelectProcessAction extends ModelAction {
    final DesignModel owner;

    SelectProcessAction( DesignModel owner ) {
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        return this.owner.isFinished();
    }

    protected void perform( Label selectedLabel, LocalizedText selectedGroup ) {
        // The command starts from the process definition that the model's scope gives now.
        ProcessDefinition currentProcessDef = ( ProcessDefinition ) this.owner.getState();

        SelectProcessCommand command = this.owner.getTaskFactory().execute( new SelectProcessCommand( currentProcessDef, selectedLabel, selectedGroup ) );

        // The form list is replaced directly, so the lazy load in getProcessDefs is not run for
        // this selection.
        this.owner.processDefs = command.getResult().getForms();
        // The model's views are notified before the selection event is sent, so views see the new
        // form list first.
        this.owner.notifyChanged();

        // send to event bus

        this.owner.eventBus.select( ViewSelection.DESIGN_PROCESS_DEF_SELECTED, command.getValue() );
    }
}
