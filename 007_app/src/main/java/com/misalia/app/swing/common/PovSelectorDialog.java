package com.misalia.app.swing.common;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * Asks for a script run's point of view in the report parameter dialog: a {@link PovPromptDialog}
 * under the name that 007's script worker gives it.
 */
public final class PovSelectorDialog extends PovPromptDialog {

    public PovSelectorDialog(JFrame frame, BundleLoader captions, ViewContext translator) {
        super(frame, captions, translator);
    }
}
