/*
 * Logs the validation errors of the form's current document to the primary log, between an open
 * and a close of that log. It is offered only while the form is unlocked and the document reports
 * itself complete. The form hands out this single instance as its save, validate and close
 * actions.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.document.ValidationMessage;

import java.util.List;

class SaveAction extends AbstractCommand {
    final FormGadgetModel owner;

    SaveAction(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
        if (owner.isLocked()) return false;

        final DocumentModel document = owner.getDocument();

        if (document == null) return false;

        return document.isComplete();
    }

    protected void performAction() {
        // The log is opened before the try, so the finally close always pairs with it, even when
        // the null check throws.
        owner.primaryFormat.open();

        try {
            final DocumentModel document = owner.getDocument();

            if (document == null) {
                throw new NullPointerException("Document should not be null here.");
            }

            owner.primaryFormat.log(FormMessages.LOGGER.message("014", new Object[]{document.getTitle()}));

            final List<ValidationMessage> messages = document.getMessages(ValidationLevel.ERROR);

            // With no errors, one success line is logged. Otherwise each error is logged and then
            // a summary with the title and the count; for example, three errors give four lines.
            if (messages.size() == 0) {
                owner.primaryFormat.log(FormMessages.LOGGER.message("015", new Object[]{document.getTitle()}));
            } else {
                for (ValidationMessage message : messages) {
                    owner.primaryFormat
                            .log(message.toElement());
                }

                owner.primaryFormat.log(FormMessages.LOGGER.message("016", new Object[]{document
                        .getTitle(), Integer.valueOf(messages.size())}));
            }
        } finally {
            owner.primaryFormat.close();
        }
    }
}
