package com.misalia.app.swing.common;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.app.uimodel.editor.ApplicationModel;

import javax.swing.JFrame;

/**
 * Lets a logged-in user choose an application: the application list is loaded anew on each run
 * and shown in the application selection dialog, whose choice the list state applies.
 */
final class ShowDetailDialogAction extends AbstractCommand {
    private final JFrame frame;
    private final ApplicationModel model;
    private final BundleLoader captions;

    ShowDetailDialogAction(JFrame frame, ApplicationModel model, BundleLoader captions) {
        this.frame = frame;
        this.model = model;
        this.captions = captions;
    }

    @Override
    public boolean isExecutable() {
        // Disabled while the model is busy; otherwise it requires a login.
        if (this.model.isBusy()) {
            return false;
        }
        return this.model.isLoggedIn();
    }

    public void execute() {
        ApplicationListState state = this.model.createAppListState();
        AppSelectionDialog dialog = new AppSelectionDialog(this.frame, state, this.captions);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
