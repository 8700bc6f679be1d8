/*
 * Wraps a lookup of the given submission in SubmissionInfoTask, whose execute runs that command
 * and then copies the found submission's ledger key, title and dates into the task; the title and
 * key below are read from that state.
 */
package com.misalia.app.remote.tasks.document;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.app.form.task.RetrieveSubmissionInformation;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The submission itself, as a workbook's parameters describe it ({@link RetrieveSubmissionInformation}).
 */
public class CurrentTotalsTask extends SubmissionInfoTask {
  private static final long serialVersionUID = 1L;

  public CurrentTotalsTask(final Document document, final SubmissionSettings submission) {
    // Both arguments must be instances of the id and source types the command takes, or the casts
    // throw ClassCastException.
    super(new RetrieveSubmissionInformation((ApplicationId) document, (Source) submission));
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {{"en", "Retrieve Submission Information"}, {"ja", "提出パッケージ情報取得"}});
  }

  @Override
  protected String getKey() {
    // Only meaningful after execute: before it, or when no submission was found, this is the text
    // "null".
    return String.valueOf(getLabelKey());
  }
}
