package com.misalia.app.service.remote.task;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.command.process.contributor.ContributorQuery;
import com.misalia.app.common.localledger.LedgerSummary;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.entity.record.ContributorField;
import com.misalia.app.core.entity.record.ContributorPick;
import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.core.entity.record.ContributorSpec;
import com.misalia.app.core.entity.record.ProcessState;
import com.misalia.app.core.entity.ref.ApplicationInfo;
import com.misalia.app.core.entity.ref.ContributorWorkspace;
import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.lang.ValueHolder;

import java.util.List;

/**
 * The contributor's process panel's values for a participant in a process: the server runs the
 * status list query ({@link ContributorQuery}) and the client reads the process's title, the
 * acceptance and submission status lists and the participant's workspace under the panel's
 * names.
 */
public class ContributorValuesTask extends DelegatingJob<ContributorQuery> {
  private static final long serialVersionUID = 1L;

  /**
   * @param application the application
   * @param process the process
   * @param participant the participant whose workspace the lists are seen from
   */
  public ContributorValuesTask(final ApplicationInfo application, final ProcessId process,
      final UserRef participant) {
    super(new ContributorQuery((RecordRepository) application, (ProcessKey) process,
        (ParticipantId) participant));
  }

  /** The process's definition, in a holder. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public ValueHolder<ContributorSpec> getPrimaryHolder() {
    return new ValueHolder(command.getPrimarySource());
  }

  /** The process's fiscal year, in a holder. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public ValueHolder<ContributorWorkspace> getSecondaryHolder() {
    return new ValueHolder(command.getSecondarySource());
  }

  /** The process's period, in a holder. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public ValueHolder getTertiaryHolder() {
    return new ValueHolder(command.getTertiarySource());
  }

  /** How far the process has come (how many of its workspaces are complete). */
  public ProcessState getState() {
    return command.getInfo();
  }

  /** The process's ledger; null where the participant has no workspace in the process. */
  public LedgerSummary getSummary() {
    return command.getOutput();
  }

  /** The acceptance status list. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ContributorRecord> getRecords() {
    return (List) command.getEntries();
  }

  /** The submission status list. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ContributorField> getFields() {
    return (List) command.getOptions();
  }

  /** Whether the participant's workspace keeps its data in an edition of its own. */
  public boolean canPrint() {
    return command.isPrimaryReady();
  }

  /** Whether data has been written to the participant's workspace. */
  public boolean canSave() {
    return command.isSecondaryReady();
  }

  /** The participant's workspace in the process; null where it has none. */
  public ContributorPick getPanelState() {
    return command.getState();
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Retrieve Process Panel Values"},
        {"ja", "業務プロセスパネル情報取得"}
    });
  }

  @Override
  protected String getKey() {
    return String.valueOf(command.getApplicationId());
  }
}
