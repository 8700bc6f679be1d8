/*
 * An action that reports a document's error-level validation messages to the owner's point of
 * view. It is enabled only when the owner is unlocked and has a document that can validate.
 * execute prints a start message and then one of two things: a success message when there are no
 * errors, or each error text followed by a summary with the error count. All output is bracketed
 * between begin and end.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.messages.FormMessage;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.document.ValidationMessage;
import com.misalia.framework.ui.action.Action2;

import java.util.List;

class CopyItemsTask extends Action2 {
    final FormGadgetModel owner;

    CopyItemsTask(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        if (owner.isLocked()) return false;
        DocumentModel doc = owner.getDocument();
        return doc != null && doc.canValidate();
    }

    public void execute() {
        owner.pointOfView.begin();
        try {
            final DocumentModel doc = owner.getDocument();
            // isEnabled requires a document, but execute can still be reached without one, so this
            // fails fast with a clear message.
            if (doc == null) throw new NullPointerException("Document should not be null here.");
            FormMessage startMessage = Messages.INSTANCE.format(
                    "014", new Object[]{doc.getTitle()});
            owner.pointOfView.print(startMessage);

            // Only ERROR-level messages are fetched, so warnings never change the outcome.
            List<ValidationMessage> validationproblems = doc.getMessages(ValidationLevel.ERROR);

            // Finish if you have found no failed items
            if (validationproblems.size() == 0) {
                FormMessage successmessage = Messages.INSTANCE.format(
                        "015", new Object[]{doc.getTitle()});
                owner.pointOfView.print(successmessage);
            } else {
                // Otherwise copies all the problem items.
                for (ValidationMessage problemmessage : validationproblems) {
                    owner.pointOfView.print(problemmessage.getText());
                }

                FormMessage errormessage = Messages.INSTANCE.format(
                        "016", new Object[]{doc.getTitle(), validationproblems.size()});
                owner.pointOfView.print(errormessage);
            }
        } finally {
            // end runs in finally so that begin and end stay paired even when a message lookup or
            // print throws.
            owner.pointOfView.end();
        }
    }
}
