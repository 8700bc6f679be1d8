package com.misalia.app.service.command.contribution;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.environment.SheetFormat;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.form.task.RetrievePackageSheetsCommand;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.List;

/**
 * The sheets of a workspace's package to print, as the contributor prints them: the server reads
 * them ({@link RetrievePackageSheetsCommand}) as text.
 */
public class PrintFormCommand extends PrintSheetsCommand<RetrievePackageSheetsCommand> {
  private static final long serialVersionUID = 1L;

  /**
   * @param application the application
   * @param workspace the workspace
   * @param selected the package printed
   * @param participant the participant whose sheets are read
   * @param user the account that prints
   */
  public PrintFormCommand(final RecordRepository application, final WorkspaceId workspace, final Workspace selected,
      final ParticipantId participant, final AccountStore user) {
    super(new RetrievePackageSheetsCommand((ApplicationId) application, workspace,
        selected, participant, SheetFormat.TEXT));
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
        {"en", "Print Package"},
        {"ja", "パッケージ印刷"}
    });
  }

  @Override
  protected String getKey() {
    return String.valueOf(command.getFirstSheet());
  }
}
