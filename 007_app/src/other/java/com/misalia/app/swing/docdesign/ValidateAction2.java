/*
 * Reports the design model's member labels as the result of validation. An empty list shows a
 * single localized no-errors message; otherwise a message list dialog over the owning frame shows
 * the labels as errors.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.mlgadgets.MessageListDialog;

import java.util.List;

import javax.swing.JOptionPane;

class ValidateAction2 extends ActionBase {
    final DocumentDesignDialog owner;

    ValidateAction2(DocumentDesignDialog x) {
        owner = x;
    }

    @Override
    protected void perform() {
        List messages = owner.model.getMemberLabels();
        if(messages.size() == 0) {
            String caption = owner.captions.getString("msg.no.error.detected");
            JOptionPane.showMessageDialog(owner.owner, caption);
        } else {
            MessageListDialog errorDialog = new MessageListDialog(owner.owner,
                    MessageListDialog.ERRORS, messages, owner.session);
            errorDialog.setVisible(true);
            // Released once setVisible returns.
            errorDialog.dispose();
        }
    }

}
