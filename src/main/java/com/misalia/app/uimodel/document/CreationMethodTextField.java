/*
 * Read-only text binding that shows the absolute path of the document's chosen file, but only
 * while the document's method matches this field's method. DocumentModel keeps one instance for
 * DEF_FILE and one for BACKUP. Writes are ignored, and the value is the same text.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.view.TextSource;

class CreationMethodTextField extends TextSource<String> {

    private final CreationMethod method;
    final DocumentModel document;

    public CreationMethodTextField(DocumentModel document,
                                   SettingsModel model,
                                   CreationMethod method
    ) {
        super(model);
        this.document = document;
        this.method = method;
    }

    public boolean isEditable() {
        return false;
    }

    // path of the chosen file, only for the matching creation method
    public String getText() {
        if (document.file == null)
            return null;
        // Because the file is shared by both file-based methods, this check hides the path in the
        // field whose method is not selected.
        if (document.creationMethod != method)
            return null;
        return document.file.getAbsolutePath();
    }

    @Override
    public void setText(String text) {
    }

    public Object getValue() {
        return getText();
    }
}
