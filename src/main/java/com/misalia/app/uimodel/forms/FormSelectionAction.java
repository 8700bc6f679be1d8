/*
 * Creates a form in the owner's selected project. It runs CreateFormTask with the entered label
 * and name, replaces the owner's form list with the one the task returns, fires a change, and asks
 * the view manager to select the new form in the design form list.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.CreateItemAction;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.tasks.design.forms.CreateFormTask;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.model.item.ItemName;

class FormSelectionAction extends CreateItemAction {
    final FormsUiModel owner;

    FormSelectionAction(FormsUiModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isEditable();
    }

    protected void create(ItemLabel selection, ItemName dialog) {
        // The owner's selection is cast to Project.
        final Project project = (Project) owner.getSelection();
        final CreateFormTask action = owner.getTaskFactory().execute(new CreateFormTask(project, selection, dialog));
        owner.forms = action.getResult().getForms();
        // fireChanged runs before the select call, so the new form is already in the list when it
        // is selected.
        owner.fireChanged();
        owner.controller.select(ViewSelection.DESIGN_FORM_LIST_SELECTED, action.getCreatedForm());
    }
}
