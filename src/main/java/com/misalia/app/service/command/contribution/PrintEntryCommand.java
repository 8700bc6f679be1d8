package com.misalia.app.service.command.contribution;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.form.task.RetrieveSubmissionSheets;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.contribution.ContributionEntry;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.UserContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.List;

/**
 * The sheets of a submission to print, as the contributor prints them: the server reads them
 * ({@link RetrieveSubmissionSheets}).
 */
public class PrintEntryCommand extends PrintSheetsCommand<RetrieveSubmissionSheets> {
  private static final long serialVersionUID = 1L;

  /**
   * @param application the application
   * @param entry the submission printed
   * @param participant the participant whose sheets are read
   * @param user the account that prints
   */
  public PrintEntryCommand(final RecordRepository application, final ContributionEntry entry,
      final ParticipantId participant, final AccountStore user) {
    super(new RetrieveSubmissionSheets((ApplicationId) application, (Source) entry, participant,
        user instanceof UserContext ? (UserContext) user : null));
  }

  @Override
  public List<String> getPageNames() {
    return command.getSheetNames();
  }

  @Override
  protected List<? extends DocumentContent> getSheets() {
    return command.getSheets();
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Print Submission"},
        {"ja", "提出印刷"}
    });
  }

  @Override
  protected String getKey() {
    return String.valueOf(command.getProcessKey());
  }
}
