package com.misalia.app.request.api.workspace;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.contrib.FormSubmission;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.app.domain.model.workspace.SubmitOption;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.remote.task.SubmitTask;
import com.misalia.basis.message.Message;
import com.misalia.client.Session;

import java.util.List;

/**
 * An action on a submission of a workspace, as the contributor's workspace model takes it (a {@link
 * SubmitTask}).
 */
public class SubmitContributionRequest extends SubmitTask {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param option the action taken
   * @param submission the submission acted on
   * @param participant the participant who acts
   * @param session the session of the user who acts
   * @param comment the comment given with the action
   */
  public SubmitContributionRequest(final Document document, final SubmitOption option,
      final SubmissionSettings submission, final ParticipantId participant, final Session session,
      final String comment) {
    super((RecordRepository) document, (FormSubmission) option, (FormType) submission, participant, session, comment);
  }

  /** The messages that stopped the action; empty when it went through. */
  public List<Message> getErrors() {
    final List<Message> messages = getMessages();
    return messages == null ? java.util.Collections.<Message>emptyList() : messages;
  }
}
