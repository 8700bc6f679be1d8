/*
 * On confirmation, reads the chosen file's contents as text and passes them, with the document's
 * scheme2, format and selected template, to DocumentModel.runSave, which starts the creation job.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ConfirmAction;
import com.misalia.app.model.core.project.ProjectTemplate;
import com.misalia.basis.util.io.FileIo;

class DefFileCreateTask extends ConfirmAction {

    final DocumentModel document;

    DefFileCreateTask(DocumentModel model) {
        super();
        this.document = model;
    }

    protected void onConfirmed(boolean confirm) {
        String path = FileIo.read(
                document.file);
        ProjectTemplate item = document.items.getSelection();
        document.runSave(
                document.scheme2,
                document.format,
                item, path);
    }
}
