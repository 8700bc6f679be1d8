/*
 * Loads one process selection for a definition and request through the task factory, and offers
 * its options as a row source and a command. The list model comes from the holder via the factory,
 * and its list source reads selectedProcess. The selector writes the chosen option back into that
 * selection and marks this model dirty. The action sends ProcessCreate, swaps in the returned
 * selection and makes the admin model reload its definitions.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ItemSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.ui.RowSourceImpl;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.ProcessRef;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.entity.process.ProcessSelection;
import com.misalia.app.service.command.process.ProcessLoad;
import com.misalia.basis.model.item.Item;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

/**
 * Chooses a process for one process definition. selectedProcess stays null until
 * loadSelectedProcess runs, and both the list and the action treat null as nothing to show or run.
 */
public final class ProcessDefinitionModel extends SettingsModel {
	private final ModelFactory modelFactory = new ProcessDefinitionModelFactory(this);

	/**
	 * The admin model that the action tells to reload its definitions after a create.
	 */
	final ProcessAdminUiModel owner;

	/**
	 * Runs both the load here and the create in the action.
	 */
	final TaskFactory service;

	private final Definition definition;

	private final ProcessDefinition request;

	private final ModelHolder holder = new ModelHolder();

	private final RowSource<Item<ProcessRef>> processList;

	private final Command action = new ProcessDefinitionAction(this);

	/**
	 * Package-visible so the list source, selector and action can read or replace it.
	 */
	ProcessSelection selectedProcess;

	public ProcessDefinitionModel(ProcessAdminUiModel owner, ModelContext context, TaskFactory service, Definition definition, ProcessDefinition request) {
		super(context);

		this.owner = owner;
		this.service = service;
		this.definition = definition;
		this.request = request;

		// Registered before the row source is built below, which asks this holder for the list
		// model.
		register(holder);

		processList = new RowSourceImpl(this, getProcessSource());
	}

	public RowSource<Item<ProcessRef>> getProcessList() {
		return processList;
	}

	private ItemSource<Item<ProcessRef>> getProcessSource() {
		return (ItemSource) holder.get(modelFactory);
	}

	public Command getAction() {
		return action;
	}

	public void loadSelectedProcess() {
		// Fetches the selection for the requested definition and replaces any earlier one.
		final ProcessLoad create = service.execute(new ProcessLoad(definition, request));
		selectedProcess = create.getSelection();
	}
}
