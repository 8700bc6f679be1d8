/*
 * Keeps the two-factor detail panel in step with the model. On any binding change, it shows the
 * panel and rebuilds the QR code if the model holds a newly created secret, and hides it
 * otherwise. Then it repacks the dialog.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

import javax.swing.JPanel;

class MfaToggleListener implements BindingListener {
    final JPanel panel;
    final MfaSettingDialog dialog;

    MfaToggleListener(MfaSettingDialog dialog, JPanel panel) {
        this.dialog = dialog;
        this.panel = panel;
    }

    @Override
    public void onChange(Binding source) {
        if (dialog.model.isJustCreated()) {
            panel.setVisible(true);
            dialog.applyChanges();
        } else {
            panel.setVisible(false);
        }
        dialog.pack();
    }
}
