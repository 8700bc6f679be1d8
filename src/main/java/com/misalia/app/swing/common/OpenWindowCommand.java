/*
 * Opens the user settings dialog built by the injected PanelFactory from the ChoiceModel and the
 * assisted frame and view context. Each execute creates a new dialog.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;

import javax.inject.Inject;
import javax.swing.JFrame;

public final class OpenWindowCommand extends AbstractCommand {
    private final PanelFactory factory;
    private final JFrame frame;
    private final ChoiceModel windowFactory;
    private final ViewContext model;

    @Inject
    OpenWindowCommand(PanelFactory factory, ChoiceModel windowFactory, @Assisted JFrame frame, @Assisted ViewContext model) {
        this.factory = factory;
        this.windowFactory = windowFactory;
        this.frame = frame;
        this.model = model;
    }

    public void execute() {
        UserSettingsDialog dialog = this.factory.createPanel(this.frame, this.windowFactory, this.model);
        // 2 is DISPOSE_ON_CLOSE. Since execute returns without disposing the dialog, closing the
        // window is what frees it.
        dialog.setDefaultCloseOperation(2);
        dialog.setVisible(true);
    }
}
