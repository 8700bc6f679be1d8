package com.misalia.app.request.api.workspace;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.ActionHistoryEntry;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.remote.task.ActionHistoryTask;

import java.util.List;

/**
 * The action history of a package of a workspace as the contributor's workspace model loads it (an
 * {@link ActionHistoryTask}).
 */
public class LoadWorkspaceActionsRequest extends ActionHistoryTask {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param workspace the workspace
   * @param selected the package whose history is loaded
   */
  public LoadWorkspaceActionsRequest(final Document document, final WorkspaceId workspace, final Workspace selected) {
    super((RecordRepository) document, workspace, (PackageRecord) (Object) selected);
  }

  /** The entries of the history, oldest first. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ActionHistoryEntry> getActions() {
    return (List) getEntries();
  }
}
