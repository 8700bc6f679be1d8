package com.misalia.app.request.api.workspace;

import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.ActionHistoryEntry;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.remote.task.ActionListTask;

import java.util.List;

/**
 * The action history of a submission as the contributor's workspace model loads it (an {@link
 * ActionListTask}).
 */
public class LoadSubmissionActionsRequest extends ActionListTask {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param submission the submission whose history is loaded
   */
  public LoadSubmissionActionsRequest(final Document document, final SubmissionSettings submission) {
    super((RecordRepository) document, (FormType) submission);
  }

  /** The entries of the history, oldest first. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ActionHistoryEntry> getActions() {
    return (List) getEntries();
  }
}
