/*
 * Server step that performs the validation for a ValidatePackageCommand. It resolves the
 * workspace, the data-store workspace and the package from the owner's fields and logs them
 * through the owner. It then runs the workspace's validation and stores the result pair and the
 * workspace ledger back on the owner, where the owner's later stages read them.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.service.ServiceLocator;

/*package*/ class ValidatePackageStep extends ServerTask
{
	final ValidatePackageCommand owner;

	/*package*/ /*constructor*/ ValidatePackageStep(ValidatePackageCommand owner)
	{
		// The command runs this step under its workspaces lock.

		this.owner = owner;
	}

	@Override
	public void execute(CommandContext context)
	{
		final AppSession appSession;
		final SubmissionTray2 workspaceData;
		final SubmissionTray2 dataStoreData;
		final SubmissionTray pkg;

		appSession = ServiceLocator.lookup(SessionService.class).getSession(owner.application);

		workspaceData = appSession.getContexts().findWorkspace(owner.workspaceDefinition);
		dataStoreData = appSession.getContexts().findWorkspace(owner.dataStoreDefinition);
		pkg = (SubmissionTray) workspaceData.getTray(owner.packageDefinition);

		owner.logStep(
			"APPLICATION=" + appSession.getApplication().label() +
			",WORKSPACE=" + workspaceData.getLedgerText() +
			",PACKAGE=" + pkg.getPackageDefinition().label() +
			",DATA-STORE-WORKSPACE=" + dataStoreData.getLedgerText()
		);

		// The pair holds a future result and a list of messages; createStep reports the messages
		// in stage 1 and reads the future in its last stage.
		owner.validationResult = workspaceData.validate(
			owner.documentOptions,
			owner.packageDefinition,
			owner.dataStoreDefinition,
			owner.locale,
			owner.strictMode
		);
		// The ledger is taken from the validated workspace so that stage 1 syncs that ledger.
		owner.ledger = workspaceData.getLedger();
	}
}
