package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentInfo;
import com.misalia.app.common.document.DocumentViewModel;
import com.misalia.app.common.localledger.AccessMode;
import com.misalia.app.common.model.SettingsModel;

/**
 * The view model of one of a form's documents: the document, the access it is shown with, and
 * whether the view may interact with it.
 */
final class DocumentViewImpl implements DocumentViewModel {

    final DocumentFormModel owner;

    final SettingsModel host;

    final DocumentInfo document;

    final AccessMode access;

    final boolean suppressInteract;

    final Object source;

    DocumentViewImpl(DocumentFormModel owner, SettingsModel host, DocumentInfo document, AccessMode access,
            boolean suppressInteract, Object source) {
        this.owner = owner;
        this.host = host;
        this.document = document;
        this.access = access;
        this.suppressInteract = suppressInteract;
        this.source = source;
    }

    public DocumentInfo getDocument() {
        return document;
    }

    /** Whether the view may change the document. */
    public boolean isEditable() {
        return !suppressInteract && access == AccessMode.READ_WRITE && !document.isLocked();
    }
}
