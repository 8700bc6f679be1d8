/*
 * Confirms the form design dialog only when LayoutPanel.confirmComplete accepts the dialog's panel
 * under the dialog's title key; only then does it set the flag that wasConfirmed returns and hide
 * the dialog.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.common.mlgadgets.LayoutPanel;

class ConfirmAction extends BaseAction {

    final FormDesignDialog dialog;
    private boolean confirmed = false;

    public ConfirmAction(FormDesignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        boolean isOk = LayoutPanel.confirmComplete(dialog.panel, dialog.owner,
                dialog.captions, "dialog.title.form.design.simple");
        // When the check fails, the dialog stays open and confirmed keeps its previous value.
        if (isOk) {
            confirmed = true;
            dialog.setVisible(false);
        }
    }

    public boolean wasConfirmed() {
        return confirmed;
    }

}
