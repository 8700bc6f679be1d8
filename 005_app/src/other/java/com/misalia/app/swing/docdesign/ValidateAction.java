/*
 * Checks the dialog's model on demand without building a report. With no errors from getErrors it
 * shows the localized msg.no.error.detected text over the owner frame; otherwise it lists the
 * errors in an ErrorListDialog, which is disposed as soon as setVisible returns.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.common.mlgadgets.ErrorListDialog;

import java.util.List;

import javax.swing.JOptionPane;

class ValidateAction extends BaseAction {

    final FormDesignDialog dialog;

    ValidateAction(FormDesignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void perform() {
        List<String> msgs = dialog.model.getErrors();
        if (msgs.size() == 0) {
            String msg = dialog.captions.getString("msg.no.error.detected");
            JOptionPane.showMessageDialog(dialog.owner, msg);
        } else {
            ErrorListDialog errorsDlg = new ErrorListDialog(dialog.owner,
                    ErrorListDialog.ERRORS, msgs, dialog.context);
            errorsDlg.setVisible(true);
            errorsDlg.dispose();
        }
    }

}
