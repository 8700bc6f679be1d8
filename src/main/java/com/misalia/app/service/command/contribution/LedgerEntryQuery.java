package com.misalia.app.service.command.contribution;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.command.process.contributor.ContributorQuery;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.ledger.Application;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The ledger that a participant's workspace in a process keeps its data in, as the contributor's
 * presenter lists it: the first ledger of the process's local ledger ({@link ContributorQuery}).
 */
public class LedgerEntryQuery extends DelegatingJob<ContributorQuery> {
  private static final long serialVersionUID = 1L;

  private LedgerKey result;

  /**
   * @param application the application
   * @param process the process
   * @param participant the participant whose workspace it is
   */
  public LedgerEntryQuery(final Application application, final ProcessId process, final ParticipantId participant) {
    super(new ContributorQuery((RecordRepository) application, (ProcessKey) process, participant));
  }

  @Override
  public void execute(final CommandContext context) {
    super.execute(context);
    final LocalLedger ledger = command.getLedger();
    result = ledger == null || ledger.getTagKeys().isEmpty() ? null : ledger.getTagKeys().iterator().next();
  }

  /** The key of the ledger; null where the participant has no workspace in the process. */
  public LedgerKey getResult() {
    return result;
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {{"en", "Retrieve Workspace Ledger"}, {"ja", "ワークスペース台帳取得"}});
  }

  @Override
  protected String getKey() {
    return String.valueOf(command.getApplicationId());
  }
}
