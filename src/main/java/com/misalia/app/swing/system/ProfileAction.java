/*
 * Opens the change history dialog for the current session, refreshing it before showing and
 * disposing it afterwards. The action is enabled only while the session is logged in.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;

public final class ProfileAction extends AbstractCommand {
    private final JFrame frame;
    private final CommandBus session;
    private final ViewContext settings;
    private final BundleLoader context;
    private final CaptionBundle captions;

    public ProfileAction(JFrame frame, CommandBus session, BundleLoader context,
                         ViewContext settings) {
        this.frame = frame;
        this.session = session;
        this.settings = settings;
        this.context = context;
        captions = context.getCaptions(Captions.class);
    }

    @Override
    public void execute() {
        // Precondition: the session must also be a TaskFactory and the loader a LocaleContext, or
        // these casts throw ClassCastException.
        final ChangeHistoryDialog dialog = new ChangeHistoryDialog(frame, (com.misalia.client.session.TaskFactory) session, (com.misalia.basis.i18n.locale.LocaleContext) context, settings);
        // refresh runs before the dialog appears, so it opens with its entries already loaded.
        dialog.refresh();
        dialog.setVisible(true);
        dialog.dispose();
    }

    @Override
    public boolean isEnabled() {
        return isLoggedIn();
    }

    private boolean isLoggedIn() {
        return session.isLoggedIn();
    }
}
