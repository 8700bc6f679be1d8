package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

/**
 * What asks whether a page's panel that holds changes may close: a {@link ConfirmRequest} (the
 * window, the captions and the name of the document that the question names) under that name.
 */
public class CloseHandler extends ConfirmRequest {

    public CloseHandler(JFrame frame, com.misalia.framework.ui.i18n.MessageSource document, String documentName) {
        super(frame, document, documentName);
    }
}
