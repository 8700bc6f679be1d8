/*
 * Selection action of the permission-type table. It is enabled only while the table model is
 * editable. On a selection it runs the select command against the current design, puts the
 * resulting items into the model's entries, notifies the model's dependents and raises the
 * type-selected view event with the command's selection.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.command.design.access.SelectAccessPermissionTypeCommand;
import com.misalia.app.common.ui.AbstractSelectionAction;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;

class PermissionSelector extends AbstractSelectionAction {

    final PermissionTableModel owner;

    PermissionSelector(PermissionTableModel owner) {

        super();

        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {

        return this.owner.isEditable();
    }

    protected void onSelect(TextKey type, LocalizedString change) {

        // The cast assumes the scope's subject is a RecordRepository.
        RecordRepository model = (RecordRepository) this.owner.getModel();

        SelectAccessPermissionTypeCommand task = this.owner.getCommandBus()
                .execute(new SelectAccessPermissionTypeCommand(
                        model, type, change));

        // Writing entries directly gives the list the command's items at once, without clearing
        // the cache and loading again.
        this.owner.entries = task.getResult().getItems();

        this.owner.fireChanged();

        // Fired after fireChanged, so the table's listeners already have the new list when the
        // view event goes out.
        this.owner.presenter.fireEvent(ViewEvent.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED, task.getSelection());
    }
}
