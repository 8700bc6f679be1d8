/*
 * Selection task that runs a SelectDefinitionCommand on the open application. It stores the
 * definitions list that the command returns in its ProcessDefinitionsModel and notifies that
 * model's views. It then fires an event carrying the selected definition.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.AbstractSelectTask;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.design.SelectDefinitionCommand;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;

class SelectDefinitionAction extends AbstractSelectTask {

  final ProcessDefinitionsModel owner;

  SelectDefinitionAction(ProcessDefinitionsModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean canRun() {
    // Runs only while the owning definitions model is editable.
    return owner.isEditable();
  }

  /**
   * Invoked when the definition is selected.
   *
   * @see AbstractSelectTask#selectDefinition(Label, Identifier)
   */
  protected void selectDefinition(final Label routeName, final Identifier finalRoute) {
    // The input is the open application, which the scope provides as a RecordRepository.
    final RecordRepository definition = (RecordRepository)owner.getInput();
    final SelectDefinitionCommand task =
      owner.getCommandBus().execute(new SelectDefinitionCommand(definition, routeName, finalRoute));

    // The command's list replaces the owner's definitions directly, with no extra load, before
    // views are notified.
    owner.definitions = task.getDefinitionList().getDefinitions();
    owner.notifyChanged();

    // Fired last, after the definitions list has been updated.
    owner.context.fire(ViewEvent.DESIGN_PROCESS_DEF_SELECTED, task.getSelectedDefinition());
  }

}
