/*
 * Select task for the form list. When a form is selected, it runs a select command on the scope's
 * project and replaces the list model's forms with the result. It then refreshes listeners and
 * sends the selection to the parent view.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.AbstractSelectTask;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.form.SelectFormCommand;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.naming.NameKey;

class FormSelectionHandler extends AbstractSelectTask {
    final FormListModel owner;

    FormSelectionHandler(FormListModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Disabled whenever the list model is not editable.
        return owner.isEditable();
    }

    protected void onFormSelected(
            NameKey name, LocalizedString state) {
        RecordRepository project = (RecordRepository) owner.getValue();
        SelectFormCommand query
                = owner.getExecutor().execute(new SelectFormCommand(project, name, state));
        // Written straight into the shared forms field, so getForms returns this result without
        // loading again.
        owner.forms = query.getResult().getResult();
        owner.fireChanged();
        owner.notifier.fireEvent(
                ViewEvent.DESIGN_FORM_LIST_SELECTED, query.getSelection());
    }
}
