/*
 * Fetches the server status and shows it as text in a dialog. Both constructors set the same four
 * fields. The second takes a session TaskFactory in place of the CommandBus and resolves its
 * captions through CaptionBundles. execute sends a StatusRequest, formats the result's records
 * with StatusFormatter, and shows them in a TextDialog that it disposes when setVisible returns.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.util.format.StatusFormatter;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.service.api.system.StatusRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;

public final class SystemStatusCommand extends AbstractCommand {
    private final JFrame frame;
    private final ApplicationModel model;
    private final CaptionBundle captions;
    private final CommandBus serviceInfo;

    SystemStatusCommand(JFrame frame, ApplicationModel model, BundleLoader captions, CommandBus bus) {
        this.frame = frame;
        this.model = model;
        this.captions = captions.getBundle(Captions.class);
        this.serviceInfo = bus;
    }

    /** Over the session's task factory, which sends the status request (the menu bar). */
    SystemStatusCommand(JFrame frame, ApplicationModel model, com.misalia.client.session.TaskFactory session) {
        this.frame = frame;
        this.model = model;
        this.captions = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);
        this.serviceInfo = session;
    }

    @Override
    public boolean isExecutable() {
        // Executable only when the base command allows it and the model is logged in.
        if (super.isExecutable()) {
            return this.model.isLoggedIn();
        }
        return false;
    }

    public final void execute() {
        // The whole chain of send, getResult, getRecords and format is evaluated before the dialog
        // is built, so the text shown is fixed for the dialog's lifetime.
        String text = StatusFormatter.format(this.serviceInfo.send(new StatusRequest()).getResult().getRecords());
        // dialog.title.system.status is a key in the Captions bundle resolved by the constructor.
        TextDialog dialog = new TextDialog(this.frame, this.captions, "dialog.title.system.status", null, text, false);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
