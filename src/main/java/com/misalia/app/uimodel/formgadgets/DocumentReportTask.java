/*
 * Checks the owner's document at the error level and reports the result through the owner's
 * primary message source. Reporting starts with an announcement naming the document. If no issues
 * are found it shows a second message; otherwise it shows each issue's message and then a summary
 * with the document name and the issue count. begin and end bracket the whole run.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentInfo;
import com.misalia.basis.error.Issue;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * Validates the document and shows the issues found.
 */
class DocumentReportTask extends ActionBase {
   final DocumentFormModel owner;

   DocumentReportTask(DocumentFormModel owner) {
      this.owner = owner;
   }

   // Life cycle

   @Override
   public boolean isEnabled() {
      // Disabled while the owner is busy, when there is no document, or when the document cannot
      // be validated.
      if (owner.isBusy()) return false;
      DocumentInfo document = owner.getDocument();
      return document != null && document.isValidatable();
   }

   // Actions

   @Override
   public void execute() {
      // end runs in the finally block, so the source is closed even when validation throws.
      owner.primarySource.begin();
      try {
         DocumentInfo document =
            owner.getDocument();
         // isEnabled rules this case out, so reaching it means execute was called without that
         // check.
         if (document == null) {
            throw new NullPointerException(
               "Document should not be null here.");
         }
         // Announces the check
         Message message =
            Messages.messages.get(
               Messages.messageKey014,
               new Object[]{document.getName()});
         owner.primarySource.show(message);
         // Validates the document and lists all the occurrences
         List<Issue> messages =
            document.validate(ValidationLevel.ERROR);
         // If none, is valid
         if (messages.size() == 0) {
            message =
               Messages.messages.get(
                  Messages.messageKey015,
                  new Object[]{document.getName()});
            owner.primarySource.show(message);
         } else {
            // Shows each issue, then the count
            for (Issue issue : messages) {
               owner.primarySource.show(issue.getMessage());
            }
            message =
               Messages.messages.get(
                  Messages.messageKey016,
                  new Object[]{document.getName(),
                  Integer.valueOf(messages.size())});
            owner.primarySource.show(message);
         }
      } finally {
         owner.primarySource.end();
      }
   }
}
