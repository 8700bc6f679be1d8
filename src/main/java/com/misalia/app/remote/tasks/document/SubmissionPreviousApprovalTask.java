/*
 * Wraps a lookup of the submission approved before the given one in SubmissionInfoTask; running
 * the task runs that command and copies the earlier submission's ledger key, title and dates into
 * the task, and the key below is built from them.
 */
package com.misalia.app.remote.tasks.document;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.app.form.task.RetrievePreviousApprovedSubmission;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The submission approved before the given one, as a workbook's parameters describe it
 * ({@link RetrievePreviousApprovedSubmission}).
 */
public class SubmissionPreviousApprovalTask extends SubmissionInfoTask {
  private static final long serialVersionUID = 1L;

  public SubmissionPreviousApprovalTask(final Document document, final SubmissionSettings submission) {
    // The document and submission must be the id and source types the command takes, or the casts
    // throw ClassCastException.
    super(new RetrievePreviousApprovedSubmission((ApplicationId) document, (Source) submission));
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {{"en", "Retrieve Previous Ultimately Approved Submission"},
        {"ja", "直前の最終承認済み提出パッケージ情報取得コマンド"}});
  }

  @Override
  protected String getKey() {
    // Taken from the earlier submission's ledger key; when no earlier approved submission exists,
    // or before execute, this is the text "null".
    return String.valueOf(getLabelKey());
  }
}
