package com.misalia.app.remote.tasks.document;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.form.task.RetrieveLatestApprovedSubmissionTask;
import com.misalia.app.model.core.form.FormRef;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The submission of a workspace's package approved last, as a workbook's parameters describe it
 * ({@link RetrieveLatestApprovedSubmissionTask}).
 */
public class WorkspacePreviousApprovalTask extends SubmissionInfoTask {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param workspace the workspace whose submissions are looked at
   * @param selected the package
   */
  public WorkspacePreviousApprovalTask(final Document document, final WorkspaceId workspace, final Workspace selected) {
    super(new RetrieveLatestApprovedSubmissionTask((ApplicationId) document, (FormRef) (Object) selected,
        (Source) workspace));
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {{"en", "Retrieve Latest Ultimately Approved Submission"},
        {"ja", "もっとも最近の最終承認済み提出パッケージ情報取得コマンド"}});
  }

  @Override
  protected String getKey() {
    return String.valueOf(getLabelKey());
  }
}
