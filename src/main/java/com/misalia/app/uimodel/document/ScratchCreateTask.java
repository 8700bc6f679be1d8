/*
 * On confirmation, passes the selected template, scheme2 and format to DocumentModel.runSave with
 * null in place of the file contents that DefFileCreateTask supplies.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ConfirmAction;
import com.misalia.app.model.core.project.ProjectTemplate;

/**
 * Creates the project from the selected template.
 */
class ScratchCreateTask extends ConfirmAction {

    final DocumentModel document;

    ScratchCreateTask(DocumentModel model) {
        super();
        this.document = model;
    }

    protected void onConfirmed(boolean confirm) {
        ProjectTemplate item = document.items.getSelection();
        document.runSave(
                document.scheme2,
                document.format,
                item, null);
    }
}
