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
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.value.DataValue;

import java.util.List;

/**
 * The contributor's status list of a process for a participant, as the contributor's workspace
 * asks for it: the package status list ({@link RetrievePackageStatusListCommand}) with the
 * process's title (its definition, fiscal year and period), as the status list reads them.
 */
public class ContributorQuery extends RetrievePackageStatusListCommand {
  private static final long serialVersionUID = 1L;

  private final ProcessKey process;
  private LabeledValue definition;
  private LabeledValue fiscalYear;
  private LabeledValue period;

  /**
   * @param repository the application
   * @param session the process
   * @param item the participant whose workspace the list is seen from
   */
  public ContributorQuery(final RecordRepository repository, final ProcessSession session, final Record item) {
    super(repository, (ProcessKey) session, participantOf(item));
    this.process = (ProcessKey) session;
  }

  /**
   * @param repository the application
   * @param process the process
   * @param participant the participant whose workspace the list is seen from
   */
  public ContributorQuery(final RecordRepository repository, final ProcessKey process, final ParticipantId participant) {
    super(repository, process, participant);
    this.process = process;
  }

  /** The participant: a participant id, or an element of the item selection whose value is one. */
  private static ParticipantId participantOf(final Record item) {
    if (item instanceof Item && !(item instanceof ParticipantId)) {
      return (ParticipantId) ((Item<?>) item).getValue();
    }
    return (ParticipantId) item;
  }

  @Override
  public void executeInLock(final ExecutionContext context) {
    super.executeInLock(context);
    final BusinessProcess processData = (BusinessProcess) ServiceLocator.get(SessionService.class)
        .getSession(getApplicationId()).getProcessFactory().resolveProcess(process);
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
    return getPackageStatus();
  }

  /** The process's ledger; null where the participant has no workspace in the process. */
  public OutputData getOutput() {
    return getLedger() == null ? null : new OutputData(getLedger());
  }

  /** The acceptance status list: the packages submitted to the participant, by package and submitter. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ProcessEntry> getEntries() {
    return (List) getStatuses();
  }

  /** The submission status list: where each package of the participant's workspace stands. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ProcessOption> getOptions() {
    return (List) getAcceptanceStatuses();
  }

  /** Whether the participant's workspace keeps its data in an edition of its own. */
  public boolean isPrimaryReady() {
    return isCheckedOut();
  }

  /** Whether data has been written to the participant's workspace. */
  public boolean isSecondaryReady() {
    return isUpdated();
  }

  /** The participant's workspace in the process; null where it has none. */
  public ProcessState getState() {
    return (ProcessState) getWorkspaceDefinition();
  }
}
