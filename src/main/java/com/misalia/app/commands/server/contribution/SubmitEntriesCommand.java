package com.misalia.app.commands.server.contribution;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.localledger.LedgerId;
import com.misalia.app.common.policy.PolicySet;
import com.misalia.app.model.data.ledger.LedgerDocument;
import com.misalia.app.model.data.submission.SubmissionTarget;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.ServerRequest;

/**
 * A request of a contributor's form to submit the entries of a ledger document for a target. The
 * server submits through the form gadget's own requests, so the request runs as a plain request.
 */
public class SubmitEntriesCommand extends ServerRequest implements SubmissionCommand {
  private static final long serialVersionUID = 1L;

  private final transient LedgerDocument document;
  private final SubmissionTarget target;
  private final int width;
  private final Label participants;
  private final transient Condition condition;
  private final PolicySet policies;
  private final boolean readOnly;
  private final transient LedgerId[] ledgers;

  public SubmitEntriesCommand(final LedgerDocument document, final SubmissionTarget target, final int width,
      final Label participants, final Condition condition, final PolicySet policies, final boolean readOnly,
      final LedgerId[] ledgers) {
    this.document = document;
    this.target = target;
    this.width = width;
    this.participants = participants;
    this.condition = condition;
    this.policies = policies;
    this.readOnly = readOnly;
    this.ledgers = ledgers;
  }

  public SubmissionTarget getTarget() {
    return target;
  }

  public int getWidth() {
    return width;
  }

  public Label getParticipants() {
    return participants;
  }

  public PolicySet getPolicies() {
    return policies;
  }

  public boolean isReadOnly() {
    return readOnly;
  }
}
