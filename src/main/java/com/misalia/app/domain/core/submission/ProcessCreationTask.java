package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

import java.util.Deque;

/**
 * This is the first task in a process creation queue. Running it creates and stores the instance
 * and adds the instance's steps to the shared queue.
 */
class ProcessCreationTask extends ServerTask {
	final Deque queue;
	final ManagementProcess owner;
	private final EditionRole route;
	private final Label period;

	ProcessCreationTask(
		ManagementProcess owner,
		EditionRole edition,
		Label period,
		final Deque queue
	) {
		super(
			TaskKind.STANDARD
		);

		this.owner = owner;
		this.queue = queue;
		this.route = edition;
		this.period = period;
	}
	
	@Override
	public void execute(final CommandContext progress) {
		BusinessProcess instance =
			new BusinessProcess();

		instance.setStatus(
			ProcessStatus.ACTIVE
		);
		instance.setDefinition(owner);
		instance.setFiscalYearId(route);
		instance.setRelativePeriodLabel(period);
		instance.setApplicationId(owner.getRootId());
		// The instance is initialized before its ledger key is registered in the current edition
		// and before it is inserted.
		// The instance works on its own copy of the definition, in an edition of its own.
		MasterEdition snapshotEdition = owner.createFinalizer();
		instance.setSnapshotDefinition(owner.copyForEdition(snapshotEdition.getId()));
		instance.setProcessDefEditionId(snapshotEdition.getId());

		EditionService Service =
			owner.getDefinitionInfo().getEditionService();

		// The process's ledger key gets an edition of its own, branched from the workspace's
		// (which keeps its key), as each workspace's is then branched from the process's.
		Service.branchEdition(
			Service.getWorkspaceEdition(),
			instance.getLedgerKey(), true);

		BusinessProcess.getRepository().saveEntity(
			instance);
		// The workspaces of its scope refer to the stored instance.
		instance.applyScope(snapshotEdition.getId());

		// Steps are added to the same deque that createProcessInstance keeps polling, so they run
		// after this task.
		instance.scheduleSync(queue);
	}
}
