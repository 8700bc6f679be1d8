/*
 * Holds a settings dialog together with the frame, settings, commands, gadget factory, localizer
 * and resolver that subclasses draw on. Running the action only places the dialog over the frame
 * and shows it.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.GadgetFactory;
import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.model.data.settings.Settings;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.core.command.CommandSet;

import javax.swing.JFrame;

/**
 * The command that opens a settings dialog over its settings: a subclass says when it is
 * available (see {@link #isAvailable()}).
 */
public abstract class AbstractSettingsDialog extends AbstractUiAction {

    protected final JFrame frame;

    protected final BaseDialog dialog;

    protected final Settings settings;

    protected final CommandSet commands;

    protected final GadgetFactory gadgetFactory;

    protected final Localizer localizer;

    protected final StringResolver resolver;

    /**
     * Each argument is stored as given, with no checks; only the frame and dialog are used here.
     */
    protected AbstractSettingsDialog(JFrame frame, BaseDialog dialog, Settings settings, CommandSet commands,
            GadgetFactory gadgetFactory, Localizer localizer, StringResolver resolver) {
        this.frame = frame;
        this.dialog = dialog;
        this.settings = settings;
        this.commands = commands;
        this.gadgetFactory = gadgetFactory;
        this.localizer = localizer;
        this.resolver = resolver;
    }

    /** Shows the settings dialog. */
    @Override
    protected void perform() {
        // Placed before it is shown, so it opens centered over the frame; with a null frame, Swing
        // centers it on the screen.
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
    }
}
