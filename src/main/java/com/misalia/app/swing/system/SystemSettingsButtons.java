/*
 * Close handler for SystemSettingsDialog. The WindowCloseable superclass receives the frame,
 * dialog window, captions, title key and model. onClose forwards its commit flag to saveAccounts
 * on the dialog's settingsModel.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.mlgadgets.WindowCloseable;

import javax.swing.JDialog;
import javax.swing.JFrame;

class SystemSettingsButtons extends WindowCloseable {
    final SystemSettingsDialog dialog;
    SystemSettingsButtons(SystemSettingsDialog dialog, JFrame frame, JDialog dialogBox,
                      CaptionBundle captions, final String windowTitleId, final PropertyOwner model) {
        super(frame, dialogBox, captions, windowTitleId, model);
        this.dialog = dialog;
    }

    @Override
    protected void onClose(boolean shouldCommit) {
        dialog.settingsModel.saveAccounts(shouldCommit);
    };
}
