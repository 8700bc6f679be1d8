/*
 * Applies a changed process definition snapshot for an application under the DEFINITIONS lock
 * type. It then hands back the definition as stored afterwards, together with a snapshot of all
 * route refs. Before execute runs, getProcessDefinition returns the snapshot passed in and
 * getUpdatedDefinition returns null.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.core.application.DefinitionSnapshot;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.LockType;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;

public class UpdateProcessDefinitionCommand extends LockedEnvTask
{
	private final boolean forceUpdate;

	private DefinitionSnapshot updatedDefinition;
	private ProcessSnapshot processDefinition;

	public /*constructor*/ UpdateProcessDefinitionCommand(
		final ProcessSnapshot processDefinition,
		final boolean forceUpdate
	)
	{
		super(LockType.DEFINITIONS,processDefinition.getApplicationId());

		this.processDefinition = processDefinition;
		this.forceUpdate = forceUpdate;
	}

	public void execute(final CommandContext context)
	{
		final AppSession appSession = ServiceLocator.lookup(SessionService.class).getSession(processDefinition.getApplicationId());

		setDetail(
			"APPLICATION=" + appSession.getApplication().label() +
			",PROCESS-DEF=" + processDefinition.label()
		);

		appSession.getProcessDefinitionManager().updateSubmission(processDefinition,forceUpdate);
		// The definition is re-read by key so the caller receives what the manager stored; that
		// stored snapshot replaces the one passed in.
		processDefinition = appSession.getProcessDefinitionManager().findSubmission(processDefinition.getKey()).toSnapshot();
		// The route refs are listed only after the update has been applied.
		updatedDefinition = new DefinitionSnapshot(appSession.getProcessDefinitionManager().listRouteRefs());
	}

	public ProcessSnapshot getProcessDefinition()
	{
		return processDefinition;
	}

	public DefinitionSnapshot getUpdatedDefinition()
	{
		return updatedDefinition;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Update Process Definition"},
			{"ja","業務プロセス定義更新"}
		});
	}

	protected String getKey()
	{
		// Uses whichever snapshot is held at the time of the call, either before or after execute.
		return processDefinition.getApplicationId() + "," + processDefinition.getDefinitionId();
	}
}
