package com.misalia.app.service.remote.task;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.domain.model.contrib.FormSubmission;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.form.task.SubmissionAction;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.SteppedCommand;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.client.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * The contributor's action on a submission (approve, return, withdraw, ...): the server finds the
 * submission and runs {@link SubmissionAction} in its steps, and the client reads the messages that
 * stopped it.
 */
public class SubmitTask extends SteppedCommand {
  private static final long serialVersionUID = 1L;

  private final ApplicationId application;
  private final Page action;
  private final Source submission;
  private final ParticipantId participant;
  private final String user;
  private final String comment;

  /** The action once the submission is found; it holds the server's submission, which does not travel. */
  private transient SubmissionAction workflow;
  private List<Message> messages;

  /**
   * @param context the application
   * @param action the action taken
   * @param submission the submission, by its id
   * @param participant the participant that acts
   * @param session the client's session: its user acts
   * @param comment the comment of the action
   */
  public SubmitTask(final RecordRepository context, final FormSubmission action, final FormType submission,
      final ParticipantId participant, final Session session, final String comment) {
    this.application = (ApplicationId) context;
    this.action = (Page) action;
    this.submission = (Source) submission;
    this.participant = participant;
    this.user = session.getUser();
    this.comment = comment;
  }

  /**
   * The action taken by the named user (the contributor's process panel's form, which names the
   * user rather than the session).
   */
  public SubmitTask(final RecordRepository context, final FormSubmission action, final FormType submission,
      final ParticipantId participant, final String user, final String comment) {
    this.application = (ApplicationId) context;
    this.action = (Page) action;
    this.submission = (Source) submission;
    this.participant = participant;
    this.user = user;
    this.comment = comment;
  }

  @Override
  public List<Lock> getLocks() {
    return Collections.singletonList(ApplicationLocks.lockFor(application));
  }

  @Override
  public boolean isRetryable() {
    return false;
  }

  @Override
  public CommandStep createStep() {
    if (messages != null) {
      return null;
    }
    if (workflow == null) {
      return context -> workflow = new SubmissionAction(application, action,
          (Submission) ServiceLocator.lookup(SessionService.class).getContexts().findCandidate(submission),
          participant, user, comment);
    }
    final CommandStep step = workflow.createStep();
    if (step == null) {
      messages = new ArrayList<Message>(workflow.getMessages());
      workflow = null;
    }
    return step;
  }

  /** The messages that stopped the action; null before it has run. */
  public List<Message> getMessages() {
    return messages;
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Submission Action"},
        {"ja", "提出パッケージアクション"}
    });
  }

  @Override
  protected String getKey() {
    return application + "," + action + "," + submission + "," + participant + "," + user;
  }
}
