package com.misalia.app.form.task;

import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.approval.workflow.ProcessDefinition;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object deletes an existing {@link ProcessDefinition}
 * in the application.
 *
 */
public final class DeleteProcessDefinition
	extends LockedEnvTask{

	/**
	 * <p>
	 * The business process definition to be deleted.
	 */
	private ProcessDefinition processDefinition;

	/**
	 * <p>
	 * The cascade flag.
	 */
	private boolean cascade;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param application the application.
	 * @param processDefinition the business process
	 * definition to be deleted.
	 * @param cascade the cascade flag.
	 */
	public DeleteProcessDefinition(
		ApplicationId application, ProcessDefinition processDefinition,
		boolean cascade){
		// Registered under the application category because it removes a definition from the
		// application.
		super(AccessLevel.ADMINISTRATOR, application);
		this.processDefinition = processDefinition;
		this.cascade = cascade;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		// The entry is used only for the log label. It is looked up before delete(), while the
		// definition still exists.
		ManagementProcessModel entry =
			processModule.getProcessDefinitionManager().getRoute(processDefinition.getKey());

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",PROCESS-DEF=" + entry.label());

		// The cascade flag is passed through unchanged; delete() decides what it covers.
		processModule.getProcessDefinitionManager().updateRoute(processDefinition.getKey(), cascade);
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Delete Process Definition"},
			{"ja", "\u696D\u52D9\u30D7\u30ED\u30BB\u30B9\u5B9A\u7FA9\u524A\u9664"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the definition being deleted.
		return application + "," + processDefinition;
	}
}
