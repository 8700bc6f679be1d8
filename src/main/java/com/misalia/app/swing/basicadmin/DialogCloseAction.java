/*
 * A BackupAction whose cancel hook hides the PublishDialog that owns it; every other behaviour is
 * inherited.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.basis.resource.bundle.BundleLoader;

import javax.swing.JFrame;

class DialogCloseAction extends BackupAction {

    final PublishDialog dialog;

    DialogCloseAction(PublishDialog outerPanel, JFrame parent, BundleLoader resources, FormCommand rowSource) {
        super(parent, resources, rowSource);
        this.dialog = outerPanel;
    }

    @Override
    public void onCancel() {
        // Only hides the dialog; PublishAction disposes it once setVisible returns.
        dialog.setVisible(false);
    }

}
