package com.misalia.app.remote.tasks.document;

import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.form.task.SubmissionSettings;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.DelegatingJob;

/**
 * A submission as a workbook's parameters describe it: its ledger's key, its title and when it was
 * submitted and last acted on. The server finds the submission with the command that the task
 * wraps.
 */
public abstract class SubmissionInfoTask extends DelegatingJob<SubmissionSettings> {
  private static final long serialVersionUID = 1L;

  private Label labelKey;
  private LocalizedString description;
  private TimestampValue submissionDate;
  private TimestampValue approvalDate;

  protected SubmissionInfoTask(final SubmissionSettings lookup) {
    super(lookup);
  }

  @Override
  public void execute(final CommandContext context) {
    super.execute(context);
    final Submission submission = command.getSubmission();
    if (submission != null) {
      labelKey = Label.of(submission.getLocalLedger());
      description = submission.getTitle();
      submissionDate = submission.getSubmitDate();
      approvalDate = submission.getLastActionDate();
    }
  }

  /** The key of the submission's ledger; null where none was found. */
  public Label getLabelKey() {
    return labelKey;
  }

  /** The title of the submission. */
  public LocalizedString getDescription() {
    return description;
  }

  /** When the submission was made. */
  public TimestampValue getSubmissionDate() {
    return submissionDate;
  }

  /** When the submission was last acted on (approved). */
  public TimestampValue getApprovalDate() {
    return approvalDate;
  }
}
