/*
 * Runs an operation on behalf of an Enableable handler. canExecute follows the handler's enabled
 * flag, and doExecute calls the subclass hook onStart under a wait cursor shown on the container.
 * A PreflightException from onStart decides the outcome. A fatal one shows its error messages and
 * calls onDone. A non-fatal one asks the user to confirm its messages and then either repeats
 * onStart or calls onFailure. A ServerException leaves doExecute, and any other RuntimeException
 * is reported through MessageNotifier.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.message.Message;

import java.awt.Container;
import java.util.List;

import javax.swing.JFrame;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.list.Enableable;
import com.misalia.app.common.list.Executable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.messages.MessageFilter;
import com.misalia.basis.message.Severity;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.validation.PreflightException;
import com.misalia.basis.i18n.messages.MessageSources;

public class TaskRunner extends Executable
{
    /**
     * Defaults createConfirmDialog to false.
     */
    public TaskRunner(JFrame frame, DocumentSource resources, Enableable handler) {
        this(frame, resources, handler, false);
    }

    /**
     * The frame also serves as the container for the wait cursor.
     */
    public TaskRunner(JFrame frame, DocumentSource resources, Enableable handler, boolean createConfirmDialog) {
        this(frame, frame, resources, handler, createConfirmDialog);
    }

    public TaskRunner(JFrame frame, Container container, DocumentSource resources, Enableable handler) {
        this(frame, container, resources, handler, false);
    }

    public TaskRunner(JFrame frame, Container container, DocumentSource resources, Enableable handler, boolean createConfirmDialog) {
        this.frame = frame;
        this.container = container;
        this.resources = resources;
        this.handler = handler;
        showConfirm = createConfirmDialog;
    }

    @Override
    public boolean canExecute()
    {
        return handler.isEnabled();
    }

    @Override
    public void doExecute()
    {
        // Passed to handler.setEnabled on each pass: false on the first run, true on a rerun after
        // the user confirms.
        boolean retry = false;
        while (true)
        {
            try
            {
                showWaitCursor();
                try
                {
                    handler.setEnabled(retry);
                    onStart();
                }
                finally
                {
                    // The finally runs before the outer catch clauses, so the cursor is restored
                    // before any message is shown.
                    hideWaitCursor();
                }
            }
            catch (PreflightException error)
            {
                if (error.isFatal())
                {
                    // Only messages of ERROR severity are shown; onDone runs, and onFailure does
                    // not.
                    showErrors(MessageFilter.filter(error.getMessages(), Severity.ERROR));
                    onDone();
                } else
                {
                    // the user confirmed the warnings, so run again with them accepted
                    if (confirmRetry(error.getMessages()))
                    {
                        retry = true;
                        continue;
                    }
                    // Reached when the user declines the confirmation.
                    onFailure();
                }
            }
            catch (ServerException exception)
            {
                // Propagates to the caller instead of being reported like other failures.
                throw exception;
            }
            catch (RuntimeException exception)
            {
                // Other unchecked failures are reported and doExecute returns normally; neither
                // onDone nor onFailure runs.
                showError(exception);
            }
            // Every path except a confirmed retry leaves the loop after one pass.
            return;
        }
    }

    /**
     * Hook run under the wait cursor; a PreflightException thrown here drives the confirm and
     * retry handling in doExecute.
     */
    public void onStart()
    {
    }

    /**
     * Hook called when the user does not confirm non-fatal preflight messages.
     */
    public void onFailure()
    {
    }

    /**
     * Hook called after fatal preflight errors have been shown.
     */
    public void onDone()
    {
    }

    private final void showError(Exception error)
    {
        (new MessageNotifier(frame, resources)).notifyException(error);
    }

    private final void showErrors(List<Message> messages)
    {
        (new MessageNotifier(frame, resources)).showMessages(messages);
    }

    /**
     * Returns the user's answer from showMessagesWithTranslator; the extra caption comes from
     * buildConfirmMessage and is null unless createConfirmDialog was true at construction.
     */
    private final boolean confirmRetry(List<Message> messages)
    {
        MessageNotifier notifier = new MessageNotifier(frame, resources);
        return notifier.showMessagesWithTranslator(messages, buildConfirmMessage());
    }

    private Localizable buildConfirmMessage()
    {
        if (showConfirm)
        {
            return MessageSources.get(Captions.class).localizable("msg.i.am.sure.to.delete");
        } else
        {
            return null;
        }
    }

    private void showWaitCursor()
    {
        // Uses the container, which is the frame unless a separate one was given.
        ComponentUtils.showWaitCursor(container);
    }

    private void hideWaitCursor()
    {
        ComponentUtils.hideWaitCursor(container);
    }

    private final JFrame frame;

    private final Container container;

    private final DocumentSource resources;

    private final Enableable handler;

    private final boolean showConfirm;
}
