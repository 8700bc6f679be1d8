/*
 * Action behind the "select default finalizer" button: it is enabled only while a core with a
 * default is loaded. openDialog builds a fresh editor from the context and shows a new
 * FinalizerAssignDialog with it. It disposes the dialog after the modal call returns.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.uimodel.processadmin.ProcessAdminContext;
import com.misalia.app.uimodel.processadmin.ProcessAdminUiModel;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.locale.caption.Localizer;

import javax.swing.JFrame;

/**
 * Opens a dialog to choose the default finalizer
 */
public final class OpenFinalizerAction extends AbstractUiAction {

    private final JFrame frame;
    private final Localizer user;
    private final StringResolver resolver;
    private final ProcessAdminContext context;

    public OpenFinalizerAction(JFrame frame, Localizer user, StringResolver resolver, ProcessAdminContext context) {
        this.frame = frame;
        this.user = user;
        this.resolver = resolver;
        this.context = context;
    }

    /**
     * Can execute only if Core is loaded
     */
    @Override
    public boolean isExecutable() {
        // With && the core is queried only after isLoaded() returns true; NewCoreDialog applies
        // the same condition.
        return context.isLoaded() && context.getCore().getDefault() != null;
    }

    /**
     * Instantiate dialog
     */
    protected void openDialog() {
        // A new editor per opening, so each dialog starts from the context's state at that moment.
        ProcessAdminUiModel model = context.createEditor();
        FinalizerAssignDialog dialog = new FinalizerAssignDialog(frame, model, user, resolver);
        // The dialog is modal, so this call returns only after it closes, and dispose then
        // releases it.
        dialog.setVisible(true);
        dialog.dispose();
    }
}
