package com.misalia.app.command.process.contributor;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.common.output.OutputData;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.app.data.model.process.ProcessInfo;
import com.misalia.app.data.model.process.ProcessOption;
import com.misalia.app.data.model.process.ProcessSession;
import com.misalia.app.data.model.process.ProcessState;
import com.misalia.app.data.model.process.ProcessStep;
import com.misalia.app.data.model.record.Record;
import com.misalia.app.data.model.record.RecordDetail;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.form.task.RetrievePackageStatusListCommand;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerJob;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.text.value.DataValue;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * The contributor's status list of a process for a participant, as the contributor's workspace
 * asks for it: the server runs the package status list ({@link RetrievePackageStatusListCommand})
 * under the application's lock, and the client reads it under the status list's names, with the
 * process's title (its definition, fiscal year and period).
 */
public class ContributorQuery extends ServerJob {
  private static final long serialVersionUID = 1L;

  private final ProcessKey process;
  private final ParticipantId participant;
  private final RetrievePackageStatusListCommand status;
  private LabeledValue definition;
  private LabeledValue fiscalYear;
  private LabeledValue period;

  /**
   * @param repository the application
   * @param session the process
   * @param item the participant whose workspace the list is seen from
   */
  public ContributorQuery(final RecordRepository repository, final ProcessSession session, final Record item) {
    this.process = (ProcessKey) session;
    this.participant = (ParticipantId) item;
    this.status = new RetrievePackageStatusListCommand(repository, process, participant);
  }

  @Override
  public List<Lock> getLocks() {
    return status.getLocks();
  }

  @Override
  public void execute(final CommandContext context) {
    status.executeInLock(context);
    status.refreshResults();
    setDetail(status.getDetail());
    final BusinessProcess processData = (BusinessProcess) ServiceLocator.get(SessionService.class)
        .getSession(status.getApplicationId()).getProcessFactory().resolveProcess(process);
    definition = processData.getDefinition();
    fiscalYear = processData.getFiscalYearRef();
    period = processData.getPeriodRef();
  }

  /** The process's definition; null before the server has run the query. */
  public DataValue<ProcessStep> getPrimarySource() {
    return definition;
  }

  /** The process's fiscal year. */
  public DataValue<RecordDetail> getSecondarySource() {
    return fiscalYear;
  }

  /** The process's period. */
  public DataValue getTertiarySource() {
    return period;
  }

  /** How many of the process's workspaces are complete. */
  public ProcessInfo getInfo() {
    return status.getPackageStatus();
  }

  /** The process's ledger; null where the participant has no workspace in the process. */
  public OutputData getOutput() {
    return status.getLedger() == null ? null : new OutputData(status.getLedger());
  }

  /** The acceptance status list: each package of the participant's workspace and its submitter. */
  @SuppressWarnings("unchecked")
  public List<ProcessEntry> getEntries() {
    return (List) status.getStatuses();
  }

  /** The submission status list: where each package of the participant's workspace stands. */
  @SuppressWarnings("unchecked")
  public List<ProcessOption> getOptions() {
    return (List) status.getAcceptanceStatuses();
  }

  /** Whether the participant's workspace keeps its data in an edition of its own. */
  public boolean isPrimaryReady() {
    return status.isCheckedOut();
  }

  /** Whether data has been written to the participant's workspace. */
  public boolean isSecondaryReady() {
    return status.isUpdated();
  }

  /** The participant's workspace in the process; null where it has none. */
  public ProcessState getState() {
    return (ProcessState) status.getWorkspaceDefinition();
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Retrieve Package Status List"},
        {"ja", "パッケージ状況リスト取得"}
    });
  }

  @Override
  protected String getKey() {
    return status.getApplicationId() + "," + process + "," + participant;
  }
}
