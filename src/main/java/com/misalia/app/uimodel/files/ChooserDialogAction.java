/*
 * Command that opens the record-creation dialog for the workspace's current CreationModel and is
 * offered only while a session is open. run builds a CreateAppDialog from the frame, view
 * settings, bundle loader and chooser supplier, shows it, and disposes it as soon as setVisible
 * returns. isEnabled gates the command on login state, workspace mode and access rights.
 */
package com.misalia.app.uimodel.files;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.data.model.access.Mode;
import com.misalia.app.data.model.access.Right;
import com.misalia.app.swing.manager.CreateAppDialog;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public final class ChooserDialogAction extends AbstractCommand {


    private final JFrame frame;
    private final Workspace owner;
    private final ViewContext settings;
    private final BundleLoader locator;
    private final Supplier<JFileChooser> chooserProvider;


    public ChooserDialogAction(
            final JFrame frame, final Workspace owner,
            final ViewContext settings, final BundleLoader locator,
            final Supplier<JFileChooser> chooserProvider
    ) {
        this.frame = frame;
        this.owner = owner;
        this.settings = settings;
        this.locator = locator;
        this.chooserProvider = chooserProvider;
    }

    @Override
    public void run() {
        // Fetched on each run, so the dialog always edits whichever creation model the workspace
        // holds at that moment.
        final CreationModel creation = owner.getCreation();

        CreateAppDialog dialog = new CreateAppDialog(
                frame, this.settings, this.locator, creation, chooserProvider
        );
        dialog.setVisible(true);
        // A new dialog is built on every run, so this one is disposed right after setVisible
        // returns.
        dialog.dispose();
    }


    @Override
    public boolean isEnabled() {
        // Enabled only when logged in, the mode is OPEN and the access does not allow WRITE; each
        // check returns false early, in that order.
        if (! owner.isLoggedIn()) return false;
        if (owner.getMode() != Mode.OPEN) return false;
        if (owner.getAccess().allows(Right.WRITE)) return false;

        return true;
    }
}
