/*
 * Confirms the design dialog: perform validates the dialog's content panel and, only if that
 * passes, records confirmation and hides the dialog; a failed check leaves it open and
 * unconfirmed.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.common.mlgadgets.PanelValidator;

class ConfirmAction2 extends ActionBase {
    final DocumentDesignDialog owner;
    private boolean confirmed;

    public ConfirmAction2(DocumentDesignDialog x) {
        owner = x;
    }

    @Override
    public void perform() {
        if(!PanelValidator.validate(owner.contentPanel,
                owner.owner, owner.captions, "dialog.title.form.design")) {
            return;
        }
        confirmed = true;
        owner.setVisible(false);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

}
