/*
 * Opens the locale chooser, then disposes it and repaints the frame's root pane. The action can
 * run only while the model is not disabled and the source has locales.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.Executable;
import com.misalia.app.common.list.UiModel;
import com.misalia.basis.i18n.context.DocumentSource;

/**
 * Opens the locale chooser dialog.
 */
@SuppressWarnings("serial")
public final class OpenLocaleDialogAction extends Executable {


    private final JFrame frame;
    private final UiModel model;
    private final DocumentSource localeSource;

    public OpenLocaleDialogAction(JFrame frame, UiModel model,
            DocumentSource localeSource) {
        this.frame = frame;
        this.model = model;
        this.localeSource = localeSource;
    }

    @Override
    public void doExecute() {
        LocaleChooserDialog dialog = new LocaleChooserDialog(frame, localeSource);
        dialog.setVisible(true);
        dialog.dispose();
        frame.getRootPane().repaint();
    }

    @Override
    public boolean canExecute() {
        // A disabled model blocks the action before the source is asked about its locales.
        if (model.isDisabled()) {
            return false;
        } else {
            return localeSource.hasLocales();
        }
    }
}
