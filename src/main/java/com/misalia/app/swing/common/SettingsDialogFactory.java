/*
 * Wraps an injected CurrentAppComponentFactory: createDialog passes the owner frame, point of view
 * and settings model to its create method and returns the Action2 it produces.
 */
package com.misalia.app.swing.common;

import javax.inject.Inject;
import javax.swing.JFrame;

public class SettingsDialogFactory {
    private final CurrentAppComponentFactory factory;

    @Inject
    public SettingsDialogFactory(CurrentAppComponentFactory factory) {
        this.factory = factory;
    }

    public com.misalia.framework.ui.action.Action2 createDialog(
            String title,
            JFrame owner,
            com.misalia.basis.presentation.view.PointOfView point,
            SettingsListModel model) {

        return factory.create(owner, point, model);
    }
}
