/*
 * Command that checks the owner panel's model for errors. An empty error list gives a plain
 * message dialog with a localized text; otherwise the list is shown in an error message dialog,
 * which is disposed as soon as setVisible returns.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.MessageListDialog;

import java.util.List;

import javax.swing.JOptionPane;

import com.misalia.app.common.ui.AbstractCommand;

class ErrorCheckAction extends AbstractCommand {

    final DocumentDesignPanel owner;

    ErrorCheckAction(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        List triggerActionName = owner.model.getErrors();

        if (triggerActionName.size() == 0) {

            String msg =
                    owner.texts.getText("msg.no.error.detected");

            JOptionPane.showMessageDialog(
                    owner.frame,
                    msg);

        } else {

            MessageListDialog messageSink =
                    new MessageListDialog(owner.frame,
                            MessageListDialog.ERRORS,
                            triggerActionName,
                            owner.appContext);

            messageSink.setVisible(true);
            messageSink.dispose();
        }
    }

}
