package com.misalia.app.form.task;

import com.misalia.app.api.model.process.ManagementProcessModel;
import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;


/**
 * <p>
 * This object creates a business process definition in the application.
 *
 */
public class CreateProcessDefinition
	extends LockedEnvTask{

	/**
	 * <p>
	 * The business process definition ID.
	 */
	private final Label processDefinitionId;

	/**
	 * <p>
	 * The business process definition initial data object.
	 */
	private final LocalizedString options;

	/**
	 * <p>
	 * The process definition retrieval task.
	 */
	private ProcessDefinitionList processDefinitionList;

	/**
	 * <p>
	 * The created object.
	 */
	private ManagementProcessModel processDefinition;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param myBusiness the application.
	 * @param processDefinitionId the business process definition ID.
	 * @param options the business process definition initial data.
	 */
	public CreateProcessDefinition(
		ApplicationId myBusiness, Label processDefinitionId, LocalizedString options){
		// Registered under the application category because it adds a definition to the
		// application.
		super(AccessLevel.ADMINISTRATOR, myBusiness);
		this.processDefinitionId = processDefinitionId;
		this.options = options;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",PROCESS-DEF=" + processDefinitionId);

		/*
		 * Use the first declared period unit.
		 */
		List<PeriodUnit> periodUnits =
			processModule.getApplication().getPeriodTables().getPeriodStructure().newBuilder().getUnits();

		// The check comes before create(), so nothing is saved when the application declares no
		// period units.
		if(periodUnits.isEmpty()){
			throw new IllegalStateException(
				"There is no period units. Can't create a business process definition.");
		}

		// Declaration order decides the unit. For units declared as [A, B], the new definition
		// gets A's label as its period unit ID.
		Label periodUnitId = periodUnits.get(0).label();

		// The definition is saved before the list retrieval below runs.
		processDefinition =
			processModule.getProcessDefinitionManager().createPackage(
				processDefinitionId, options, periodUnitId);

		// The list task runs inside this execute and writes to the same output.
		processDefinitionList = new ProcessDefinitionList(application);

		processDefinitionList.execute(out);
	}

	/**
	 * <p>
	 * Returns the created object.
	 *
	 * @return the created object.
	 */
	public ManagementProcessModel getProcessDefinition(){
		// Returns null until execute has run.
		return processDefinition;
	}

	/**
	 * <p>
	 * Returns the process definition list.
	 *
	 * @return the process definition list.
	 */
	public ProcessDefinitionList getProcessDefinitionList(){
		// Returns null until execute has run.
		return processDefinitionList;
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Create Process Definition"},
			{"ja", "\u696D\u52D9\u30D7\u30ED\u30BB\u30B9\u5B9A\u7FA9\u65B0\u898F\u4F5C\u6210"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the new definition ID.
		return application + "," + processDefinitionId;
	}
}
