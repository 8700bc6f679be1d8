/*
 * Shows the logon dialog over the frame and disposes it once setVisible returns. If no application
 * model is current afterwards, it queues DeferredCheckRunner to offer the selection. frame, model
 * and captions are package-visible for that runner.
 */
package com.misalia.app.swing.common;

import java.awt.Container;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.TableModelSource;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class LogonDialogCommand extends AbstractCommand {
    final JFrame frame;
    final ApplicationModel model;
    final BundleLoader captions;
    private final ViewContext preferences;
    private final TableModelSource sessionInfo;

    public LogonDialogCommand(JFrame frame, ApplicationModel model, TableModelSource sessionInfo, BundleLoader captions, ViewContext preferences) {
        this.frame = frame;
        this.model = model;
        this.captions = captions;
        this.preferences = preferences;
        this.sessionInfo = sessionInfo;
    }

    public void execute() {
        // Sizing is suspended only while the dialog is constructed. The finally block resumes it
        // even if construction throws, so the frame does not stay suspended.
        ComponentSizer.suspendSize((Container) this.frame);
        LoginDialog dialog;
        try {
            dialog = new LoginDialog(this.frame, this.sessionInfo, this.captions, this.preferences);
        } finally {
            ComponentSizer.resumeSize(this.frame);
        }
        dialog.setVisible(true);
        dialog.dispose();
        // nothing selected after logon: offer the selection afterwards
        if (this.model.getCurrentAppModel() == null) {
            SwingUtilities.invokeLater(new DeferredCheckRunner(this));
        }
    }

    @Override
    public boolean isExecutable() {
        // Not executable while the model is locked. Otherwise the result follows the session
        // info's isExpanded flag.
        return this.model.isLocked() ? false : sessionInfo.isExpanded();
    }
}
