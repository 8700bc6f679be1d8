package com.misalia.app.request.api.workspace;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.document.Severity;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.remote.task.ContribSubmissionTask;

import java.util.Locale;

/**
 * The check of a package of a workspace before it is submitted, as the contributor's workspace
 * model runs it (a {@link ContribSubmissionTask}).
 */
public class RunSubmissionRequest extends ContribSubmissionTask {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param workspace the workspace
   * @param selected the package checked
   * @param viewerWorkspace the workspace of the participant who checks it
   * @param locale the locale of the messages
   * @param option how strictly it is checked
   * @param trial whether the check only tries the submission
   */
  public RunSubmissionRequest(final Document document, final WorkspaceId workspace, final Workspace selected,
      final WorkspaceId viewerWorkspace, final Locale locale, final Severity option, final boolean trial) {
    super((RecordRepository) document, workspace, (PackageRecord) (Object) selected, viewerWorkspace, locale, option,
        trial);
  }
}
