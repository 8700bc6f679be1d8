/*
 * Submits a contribution. perform marks the session busy and may first run a validation
 * submission, aborting with a message when that run reports anything. It then syncs, validates
 * again through the owner's validator and uploads the contribution, showing progress and result
 * messages. The busy state is ended in finally, whatever happens in between.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.commands.server.contribution.UploadCommand;
import com.misalia.app.common.document.Severity;
import com.misalia.app.common.ui.CheckedAction;
import com.misalia.app.model.data.ledger.Contributor;
import com.misalia.app.model.data.submission.ValidationResult;
import com.misalia.app.model.data.submission.ValidationRule;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.messages.MessageLists;
import com.misalia.basis.tasks.TaskService;
import com.misalia.app.request.command.write.SyncRequest;

import java.util.List;
import java.util.Locale;

class ContributorSubmitAction extends CheckedAction {
  private final TaskService session;

  final ContributorUiModel owner;

  ContributorSubmitAction(ContributorUiModel owner, TaskService session) {
    super();
    this.owner = owner;
    this.session = session;
  }

  public boolean isEnabled() {
    if (owner.alwaysEnabled) return true;

    // Besides having changes, the contribution set must be complete for the selected workspace.
    // alwaysEnabled bypasses both checks.
    return owner.hasChanges() && owner.contributionSet.isComplete(owner.getSelectedWorkspace());
  }

  protected void perform(final boolean freezeState) {
    try {
      session.beginBusy();
      // With freezeState true, the validation run is skipped and the save goes ahead directly. The
      // same flag then becomes performSave's keepHistory.
      if (!freezeState) {
        validateAndReport(owner.runSubmission(Severity.DEFAULT, false, session));
      }

      performSave(freezeState);
    } finally {
      session.endBusy();
    }
  }

  private void validateAndReport(ValidationResult result) {
    final List<Message> errorLog = result.getMessages();
    // An empty message list means the check passed, and perform goes on to the save.
    if (errorLog.isEmpty()) return;

    // Errors and warnings alike end the submit. Each branch shows a message with the title and the
    // message count, then throws MessageException, so performSave never runs. Only the error
    // branch normalizes the list first, and the two branches use different codes.
    if (MessageLists.hasErrors(errorLog)) {
      MessageLists.normalize(errorLog);

      final Message message
          = Messages.logger.format(Messages.CODE_006,
          new Object[]{owner.getTitle(), errorLog.size()});

      session.show(message);
      throw new MessageException(message);
    } else {
      final Message message
          = Messages.logger.format(Messages.CODE_016,
          new Object[]{owner.getTitle(), errorLog.size()});

      session.show(message);
      throw new MessageException(message);
    }
  }

  private void performSave(boolean keepHistory) {

    // The sync request runs before validation, and its result is not read.
    owner.getServices().execute(new SyncRequest());

    // A failed validation returns here without a message and without an upload.
    if (!owner.validator.validate(ValidationRule.DEFAULT, ValidationRule.DEFAULT.getLevel(),
        owner.getCheckTarget(), owner.getCheckOptions())) return;
    // The locale is read once and sent with the upload.
    final Locale locale = owner.localeProvider.getLocale();

    final Message message =
        Messages.logger.format(Messages.CODE_004,
            new Object[]{owner.getTitle()});
    session.show(message);

    try {
      UploadCommand uploadTask =
          new UploadCommand(owner.getDocument(), (Contributor) owner.otherData.getValue(),
              owner.getServices().getSession(),
              owner.currentWorkspace, owner.getSelectedWorkspace(),
              owner.validator.getSettings(), locale, keepHistory);
      // The executed command replaces the local reference, so the success check reads the state of
      // the returned command.
      uploadTask
          = owner.getServices().execute(uploadTask);

      if (uploadTask.isSuccessful()) {

        final Message docInfo =
            Messages.logger.format(Messages.CODE_005,
                new Object[]{owner.getTitle()});
        session.show(docInfo);
      } else {

        // On failure, each error is shown on its own and then a summary with the error count
        // follows. For example, three errors give four messages.
        final List<Message> errorLog = uploadTask.getErrors();

        for (final Message item : errorLog) {
          session.show(item);
        }

        final Message errorInfo
            = Messages.logger.format(Messages.CODE_006,
            new Object[]{owner.getTitle(), errorLog.size()});

        session.show(errorInfo);
      }

      // Contributions are reloaded after both success and failure. They are also reloaded in the
      // catch block below, when a runtime exception escapes.
      owner.reloadContributions();

    } catch (final RuntimeException e) {

      owner.getMessenger().report(e);

      owner.reloadContributions();

      // The exception is reported and rethrown, so perform's finally still ends the busy state and
      // the caller sees the failure.
      throw e;
    }
  }
}
