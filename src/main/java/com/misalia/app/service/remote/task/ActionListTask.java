package com.misalia.app.service.remote.task;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.contrib.ActionEntry;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.form.task.RetrieveSubmissionActionHistory;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.List;

/**
 * The action history of a submission, as the contributor's workspace shows it when a submission of
 * a package is selected: the server runs {@link RetrieveSubmissionActionHistory}, and the client
 * reads its entries (the recorded actions, then one entry for each participant still to act).
 */
public class ActionListTask extends DelegatingJob<RetrieveSubmissionActionHistory> {
  private static final long serialVersionUID = 1L;

  private final String key;

  /**
   * @param context the application
   * @param submission the submission, by its id
   */
  public ActionListTask(final RecordRepository context, final FormType submission) {
    super(new RetrieveSubmissionActionHistory((ApplicationId) context, (Source) submission));
    this.key = context + "," + submission;
  }

  /** The submission's history, oldest first; null before the server has run the task. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ActionEntry> getEntries() {
    return (List) command.getActionHistory();
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Retrieve Submission Action History"},
        {"ja", "提出パッケージアクション履歴取得"}
    });
  }

  @Override
  protected String getKey() {
    return key;
  }
}
