package com.misalia.app.form.task;

import com.misalia.app.api.core.workflow.ActionException;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.core.process.ManagedProcess;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.core.WrappedException;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;

/**
 * <p>
 * The initial task of the
 * process action command: it starts the action and queues
 * the resulting change requests.
 *
 */
class ProcessActionTask
	extends ServerTask{

	/**
	 * <p>
	 * The command for which this task executes.
	 */
	final ProcessActionCommand command;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param command the command.
	 */
	ProcessActionTask(
		ProcessActionCommand command){
		super();

		this.command = command;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(command.application);

		ManagedProcess process = processModule.getProcessFactory().resolveProcess(command.processId);

		command.logStep(
			"APPLICATION=" + processModule.getApplication().label() + 
			",PROCESS=" + process.getLedgerKeyName() +
			",ACTION=" + command.actionType);

		try{
			// The returned queue becomes the command's pending actions, which later createStep()
			// calls drain one by one.
			command.pendingActions =
				process.prepareAction(command.actionType, command.notify);

			// The first timed report is due one interval after the start, 10000 ms with the
			// default setting. This runs only when prepareAction succeeds.
			command.nextReportTime =
				System.currentTimeMillis() + ProcessActionCommand.timeoutMillis;
		}catch(ActionException thr){
			// The ActionException is rethrown wrapped in a WrappedException, and nextReportTime
			// stays unset.
			throw new WrappedException(thr);
		}
		if(command.pendingActions.size() > 0){
			// The start message appears only when at least one change request was queued.
			out.show(ActionCodes.logger.format("019", new Object[]{command.actionType}));
		}
	}
}
