package com.misalia.app.service.command.contribution;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.entity.ref.ApplicationInfo;
import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.contribution.ParticipantAction;
import com.misalia.app.model.entity.contribution.RecordLedger;
import com.misalia.app.service.remote.task.SubmitTask;

/**
 * An action that a participant takes on a package submitted to it, as the contributor's process
 * panel applies it to the packages ticked (a {@link SubmitTask} of the action's workflow action).
 */
public class ParticipantDetailsQuery extends SubmitTask {
  private static final long serialVersionUID = 1L;

  /**
   * @param application the application
   * @param action the action taken
   * @param ledger the submission acted on
   * @param participant the participant who acts
   * @param user the user who acts
   * @param comment the comment given with the action
   * @param allowed whether the action was let through for every package ticked
   */
  public ParticipantDetailsQuery(final ApplicationInfo application, final ParticipantAction action,
      final RecordLedger ledger, final UserRef participant, final Object user, final String comment,
      final boolean allowed) {
    super((RecordRepository) application, action.getType(), (FormType) ledger, (ParticipantId) participant,
        user == null ? null : user.toString(), comment);
  }
}
