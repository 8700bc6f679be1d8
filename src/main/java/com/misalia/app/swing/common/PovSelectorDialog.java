package com.misalia.app.swing.common;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * Asks for a script run's point of view in the report parameter dialog: the {@link PovPromptDialog}
 * of the script worker.
 */
public final class PovSelectorDialog extends PovPromptDialog {

    public PovSelectorDialog(JFrame frame, BundleLoader captions, ViewContext translator) {
        super(frame, captions, translator);
    }
}
