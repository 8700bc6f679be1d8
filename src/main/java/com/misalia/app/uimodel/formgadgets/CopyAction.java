/*
 * Acts as a one-shot toggle that never reports selected. Each selection, while the form is
 * editable and has a secondary document, replaces the current document's rows with the secondary
 * page's rows, then marks the current document dirty and refreshes the form.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.tasks.TaskService;

import java.util.List;

/**
 * Copies the rows of the form's secondary document (the one compared with) into its primary
 * document, which then holds unsaved changes.
 */
final class CopyAction implements ActionContext {

    final DocumentFormModel owner;

    final SettingsModel host;

    final TaskService messages;

    CopyAction(DocumentFormModel owner, SettingsModel host, TaskService messages) {
        this.owner = owner;
        this.host = host;
        this.messages = messages;
    }

    @Override
    public boolean isSelectable() {
        return owner.isEditable() && owner.secondaryDocument != null;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        if (!selected || !isSelectable()) {
            return;
        }
        // The list from getData is edited in place: it is cleared, then refilled from the
        // secondary page's rows.
        final List<List<String>> rows = owner.currentDocument.getData();
        rows.clear();
        rows.addAll(owner.secondaryDocument.toPage().getRows());
        owner.currentDocument.getLifecycle().setDirty(true);
        owner.refreshState();
    }
}
