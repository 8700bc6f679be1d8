package com.misalia.app.swing.common;

import com.misalia.app.common.master.PrintSettings;
import com.misalia.basis.i18n.context.DocumentSource;

import javax.swing.JFrame;

/**
 * What a document is laid out for printing with (the design panel's print preview): the window that
 * prints it, the captions' context and the paper settings.
 */
public final class PrintContext {

    private final JFrame frame;
    private final DocumentSource captions;
    private final PrintSettings settings;

    public PrintContext(JFrame frame, DocumentSource captions, PrintSettings settings) {
        this.frame = frame;
        this.captions = captions;
        this.settings = settings;
    }

    public JFrame getFrame() {
        return frame;
    }

    public DocumentSource getCaptions() {
        return captions;
    }

    public PrintSettings getSettings() {
        return settings;
    }
}
