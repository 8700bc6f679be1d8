/*
 * Serves the process administration view. reloadDefinitions fetches all definitions and their rows
 * and keeps one selected definition. From that state, four view models are built through factories
 * held in a ModelHolder: the definition list, the record table, the values of the selected
 * definition, and the status entries for the selected value. Each list source reports the state it
 * depends on through getSelectionState or getDetailState. The table shows only the rows whose
 * first cell holds the selected definition, sorted by the first three record columns.
 * createProcessModel hands the selected definition to a child model.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.ActionContext;
import com.misalia.app.common.ui.ItemSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelFactory;
import com.misalia.app.common.ui.ModelHolder;
import com.misalia.app.common.ui.Rows;
import com.misalia.app.common.ui.RowSource;
import com.misalia.app.common.ui.RowSourceImpl;
import com.misalia.app.common.ui.SettingsModel;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.ProcessRef;
import com.misalia.app.domain.entity.design.ProcessValue;
import com.misalia.app.domain.entity.process.Definitions;
import com.misalia.app.domain.entity.process.ProcessDefinition;
import com.misalia.app.domain.entity.process.ProcessId;
import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.domain.entity.process.RowFilter;
import com.misalia.app.service.command.process.DefinitionsLoad;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.text.model.Item;
import com.misalia.basis.text.model.Label;
import com.misalia.basis.util.compare.ChainedComparator;
import com.misalia.basis.util.lang.ObjectUtils;
import com.misalia.basis.util.logging.Logger;
import com.misalia.core.task.TaskFactory;
import com.misalia.framework.ui.action.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ProcessAdminUiModel extends SettingsModel {

	/**
	 * Names of record columns 1 to 4. These are the same four columns that ProcessTableColumns
	 * displays.
	 */
	public static final String COLUMN_KEY_1 = ProcessRecord.getColumnName(1);

	public static final String COLUMN_KEY_2 = ProcessRecord.getColumnName(2);

	public static final String COLUMN_KEY_3 = ProcessRecord.getColumnName(3);

	public static final String COLUMN_KEY_4 = ProcessRecord.getColumnName(4);

	private static final Class ownClass = ProcessAdminUiModel.class;

	static final Logger LOGGER = new Logger(ownClass);

	/**
	 * Built once in the static block below and shared by all instances. getFilteredRows uses it
	 * for sorting.
	 */
	private static final Comparator<ProcessRecord> rowComparator;

	// rows are ordered by the first three columns in turn
	static {
		final List<Comparator<ProcessRecord>> comparators = new ArrayList<Comparator<ProcessRecord>>();

		comparators.add(ProcessRecord.getRowComparator(0));
		comparators.add(ProcessRecord.getRowComparator(1));
		comparators.add(ProcessRecord.getRowComparator(2));

		rowComparator = new ChainedComparator(comparators);
	}

	/**
	 * Each factory builds one view model on request through the holder. Each of the four is backed
	 * by a list source that reads this model's fields.
	 */
	private final ModelFactory definitionFactory = new ProcessDefinitionsFactory(this);

	private final ModelFactory rowsFactory = new ProcessRowsFactory(this);

	private final ModelFactory selectionFactory = new ProcessSelectionFactory(this);

	private final ModelFactory summaryFactory = new ProcessStateFactory(this);

	final TaskFactory service;

	final Definition definition;

	final ViewManager state;

	private final ModelHolder holder = new ModelHolder();

	private final RowSource<Item<ProcessDefinition>> definitionList;

	private final RowSource<Item<ProcessValue>> variableList;

	private final RowSource<Item> statusList;

	/**
	 * Null until reloadDefinitions first runs. The list sources check for this before they read
	 * it.
	 */
	Definitions definitions;

	/**
	 * Set by applyDefinitions or by the definition list's selector. It may still be null when
	 * there are no definitions.
	 */
	ProcessDefinition selectedDefinition;

	public ProcessAdminUiModel(ViewManager state, ModelContext context, TaskFactory service, Definition definition) {
		super(context);

		LOGGER.debug("ProcessAdminUiModel.editability = " + context.isEditable());

		this.state = state;
		this.service = service;
		this.definition = definition;

		// Registered before the row sources below are made, because their item sources come from
		// holder.get.
		register(holder);

		definitionList = new RowSourceImpl(this, getDefinitionSource());

		variableList = new RowSourceImpl(this, getVariableSource());

		statusList = new RowSourceImpl(this, getStatusSource());
	}

	public RowSource<Item<ProcessValue>> getVariableList() {
		return variableList;
	}

	public RowSource<Item> getStatusList() {
		return statusList;
	}

	public RowSource<Item<ProcessDefinition>> getDefinitionList() {
		return definitionList;
	}

	public ItemSource<Item<ProcessDefinition>> getDefinitionSource() {
		return (ItemSource) holder.get(definitionFactory);
	}

	public Item<ProcessRef> buildSelection() {
		// Requires definitions to be loaded, because definitions is read with no null check.
		final Item result = Item.find(definitions.getItems(), selectedDefinition);
		return definitions.resolve(result);
	}

	public Rows<ProcessRecord> getRows() {
		return (Rows) holder.get(rowsFactory);
	}

	public ItemSource<Item<ProcessValue>> getVariableSource() {
		return (ItemSource) holder.get(selectionFactory);
	}

	public ItemSource<Item> getStatusSource() {
		return (ItemSource) holder.get(summaryFactory);
	}

	public ProcessDefinitionModel createProcessModel() {
		// A child model can only be made once a definition is chosen.
		if (selectedDefinition == null) {
			throw new IllegalStateException("Process Definition not Selected.");
		}
		final ProcessDefinitionModel result = new ProcessDefinitionModel(this, getContext(), service, definition, selectedDefinition);
		// The child is loaded here, so callers get a model that is ready to use.
		result.loadSelectedProcess();
		return result;
	}

	public void reloadDefinitions() {
		// The session comes from the same task factory that runs the command.
		final DefinitionsLoad load = (DefinitionsLoad) service.execute(new DefinitionsLoad(definition, service.getSession()));
		applyDefinitions(load.getDefinitions());
	}

	// selects the first definition if none is selected yet, and drops a selection that no longer exists
	private void applyDefinitions(Definitions definitions) {
		this.definitions = definitions;

		// Example: on the first load the selection is null, so item 0 is taken. If a later load
		// lacks the chosen definition, the selection is set to null and no first item is picked;
		// the load after that picks item 0 again.
		if (selectedDefinition == null) {
			if (!definitions.getItems().isEmpty()) {
				// Each item wraps a definition, and the selection keeps the unwrapped value.
				selectedDefinition = (ProcessDefinition) ((Item) definitions.getItems().get(0)).get();
			}
		} else {
			final Item<ProcessDefinition> selection = Item.find(definitions.getItems(), selectedDefinition);
			if (selection == null) {
				selectedDefinition = null;
			}
		}
		notifyChanged();
	}

	private boolean matchesRow(RowFilter filter) {
		// Takes the table's current selected row. With no row selected, no filter matches.
		final ProcessRecord row = getRows().getSelected();
		if (row == null) {
			return false;
		} else {
			return row.matches(filter);
		}
	}

	final ProcessId getSelectedVariable() {
		final ProcessRecord row = getRows().getSelected();
		if (row == null) {
			return null;
		} else {
			return row.getId();
		}
	}

	final ProcessDefinition getSelectedDefinition() {
		return selectedDefinition;
	}

	final ProcessValue getSelectedValue() {
		// The value comes from the variable list's selected item. It is null when nothing is
		// selected there.
		final Item<ProcessValue> selection = getVariableSource().getValue();
		if (selection == null) {
			return null;
		} else {
			return selection.get();
		}
	}

	final Label getSelectedStatus() {
		final Item<Object> selection = getStatusSource().getValue();
		return Label.forItem(selection);
	}

	public Command createActionSource() {
		return new ProcessAdminCommand(this);
	}

	public ActionContext createRowModel(RowFilter filter) {
		return new ProcessRowActionContext(this, filter);
	}

	final List<ProcessRecord> getFilteredRows() {
		// With no selection the table is empty, and definitions is not touched.
		final ProcessDefinition definition = getSelectedDefinition();
		if (definition == null) {
			return Collections.emptyList();
		}

		final List<ProcessRecord> result = new ArrayList<ProcessRecord>();
		for (final ProcessRecord row : (List<ProcessRecord>) (List) definitions.getRows()) {
			// Cell 0 holds an Item that wraps the row's definition. It is used only for this
			// filter and is not among the displayed columns.
			if (ObjectUtils.equal(((Item) row.getCell(0)).get(), definition)) {
				result.add(row);
			}
		}
		// Sorted on every call, so the order does not depend on how the rows were loaded.
		Collections.sort(result, rowComparator);

		return result;
	}

	/**
	 * Used as the data by the row and value list sources. It changes when the definitions object
	 * or the chosen definition changes.
	 */
	final Object getSelectionState() {
		final List<Object> result = new ArrayList<Object>(2);
		result.add(definitions);
		result.add(getSelectedDefinition());
		return result;
	}

	final Object getDetailState() {
		// Adds the chosen value to the selection state, so the status list depends on all three.
		final List<Object> result = new ArrayList<Object>(3);
		result.add(definitions);
		result.add(getSelectedDefinition());
		result.add(getVariableSource().getValue());
		return result;
	}
}
