/*
 * Command that submits the selected package's forms while holding the lock configuration open. The
 * boolean flag both skips a preliminary check and marks the submit as a dry run. Without the flag,
 * a standard submission runs first, and any messages it returns cause a MessageException before
 * the submit. The submit raises a busy event and checks the access right. If access is granted, it
 * logs a start message, runs SubmitFormsCommand, records a success message or the command's
 * messages with a count, and reloads the selection even when the command throws.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.core.SubmitMode;
import com.misalia.app.common.ui.AbstractBooleanCommand;
import com.misalia.app.domain.model.form.AccessRight;
import com.misalia.app.domain.model.contrib.SubmissionResult;
import com.misalia.app.domain.model.workspace.SecondaryForm;
import com.misalia.app.service.command.form.SubmitFormsCommand;
import com.misalia.basis.message.MessageException;
import com.misalia.app.common.framework.Configuration;
import com.misalia.core.message.ListChecks;
import com.misalia.basis.message.OperationResult;
import com.misalia.base.event.BusyEvent;

import java.util.List;
import java.util.Locale;

class SubmitAction extends AbstractBooleanCommand {

    private final Configuration lock;
    final ContribUiModel owner;

    SubmitAction(ContribUiModel owner, Configuration lock) {
        this.owner = owner;
        this.lock = lock;
    }

    public boolean isEnabled() {
        if (owner.readOnly) {
            return true;
        }
        else {
            return owner.canLoadHistory()
                && owner.workspaceInfo.isAllowed(
                    owner.getSelectedPackage());
        }
    }

    protected void execute(boolean trap) {

        try {
            // The lock is opened inside the try, so the finally closes it even when the issue
            // check or the submit throws.
            lock.open();

            if (!trap) {
                // Any message from this standard run ends execution here with an exception, so
                // nothing is submitted.
                reportIssues(owner.runSubmission(SubmitMode.STANDARD, false, lock));
            }
            // trap becomes the dry-run flag of the submit.
            submit(trap);
        }
        finally {
            lock.close();
        }
    }

    private void reportIssues(SubmissionResult issues) {
        final List exceptions = issues.getMessages();
        if (exceptions.isEmpty()) {
            return;
        }
        // Both branches log the process key and message count and then throw. They differ only in
        // message code: 006 when ListChecks.test accepts the list, which is then passed to apply,
        // and 016 otherwise.
        if (ListChecks.test(exceptions)) {
            ListChecks.apply(exceptions);
            OperationResult message = MessageCodes.logger
                .create("006", new Object[] {
                    owner.getSelectedProcessKey(), exceptions.size()
                });
            // The message is added to the lock before throwing, so it stays recorded even though
            // execution stops.
            lock.add(message);
            throw new MessageException(message);
        } else {
            OperationResult message = MessageCodes.logger
                .create("016", new Object[] {
                    owner.getSelectedProcessKey(), exceptions.size()
                });
            lock.add(message);
            throw new MessageException(message);
        }
    }

    private void submit(boolean dryRun) {
        // The busy event is raised before the access check, so it fires even when the check fails
        // and nothing is submitted.
        owner.getCommandBus().execute(new BusyEvent());

        AccessRight pointer = AccessRight.INSTANCE;

        // When the policy denies the right, the method returns with no message and no reload.
        if (owner.policy.check(
                pointer,
                pointer.getCode(),
                owner.getSelectedPackageEntry(),
                owner.getSelectedPackageHolder())) {

            Locale locale = owner.localizer.getLocale();

            OperationResult lo = MessageCodes
                .logger.create("004", new Object[] {
                    owner.getSelectedProcessKey() });
            lock.add(lo);

            try {

                // The secondary form list's value must be a SecondaryForm for this cast, and
                // dryRun is passed last.
                SubmitFormsCommand sw = owner.getCommandBus().execute(
                    new SubmitFormsCommand(
                        owner.getRepository(),
                        (SecondaryForm) owner.secondaryFormList.get(),
                        owner.getCommandBus().getSession(),
                        owner.viewerWorkspaceId,
                        owner.getSelectedPackage(),
                        owner.policy.getParameters(),
                        locale,
                        dryRun));

                if (sw.isSucceeded()) {
                    OperationResult message = MessageCodes
                        .logger.create("005", new Object[] {
                            owner.getSelectedProcessKey() });
                    lock.add(message);
                }
                else {
                    final List<OperationResult> messages = sw.getMessages();
                    // Each failure message goes into the lock before the summary, so 3 messages
                    // make 4 entries, the last carrying the count 3.
                    for (OperationResult m : messages) {
                        lock.add(m);
                    }
                    OperationResult message = MessageCodes
                        .logger.create("006", new Object[] {
                            owner.getSelectedProcessKey(),
                            messages.size()
                        });
                    lock.add(message);
                }
            }
            catch (RuntimeException ex) {
                // The error is reported and the selection reloaded, then rethrown so the caller's
                // finally still closes the lock.
                owner.getSettings().report(ex);
                owner.reloadSelection();
                throw ex;
            }

            // This is reached once the command returns, whether it succeeded or not.
            owner.reloadSelection();
        }
    }
}
