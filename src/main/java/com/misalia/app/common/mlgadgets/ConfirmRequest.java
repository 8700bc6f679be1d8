/*
 * Bundles the frame, message source and document name that the confirm prompts need; getText looks
 * that name up in the message source.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

/**
 * A request to confirm unsaved changes.
 */
public class ConfirmRequest {

    final JFrame frame;
    final com.misalia.framework.ui.i18n.MessageSource document;
    final String documentName;

    public ConfirmRequest(JFrame frame, com.misalia.framework.ui.i18n.MessageSource document, String documentName) {
        this.frame = frame;
        this.document = document;
        this.documentName = documentName;
    }

    public String getText() {
        return document.getText(documentName);
    }
}
