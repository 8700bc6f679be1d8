/*
 * Lists the translation tables of the participant list that the scope gives, and builds an editor
 * model for each table picked. getTables loads the list lazily on first use through loadTables.
 * The select action can instead replace the list directly and notify listeners. createTableModel
 * combines this model's states, task factory and last-loaded participant list into a
 * DesignTableUiModel that has already loaded its table.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.common.models.ActionSource;
import com.misalia.app.common.models.ChangeNotifier;
import com.misalia.app.common.models.EnabledState;
import com.misalia.app.common.uimodel.ModelBase;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.models.RowsModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.services.commands.tables.ListTablesCommand;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.lang.ValueSource;

import java.util.Collections;
import java.util.List;

public final class DesignTablesUiModel extends SettingsModel {
	private final ModelFactory listFactory = new DesignTableListFactory(this);
	private final ChangeNotifier selectionState = new ChangeNotifier();
	private final DesignTableSelectAction selectAction = new DesignTableSelectAction(this);
	
	final ViewManager screenModel;
	private final EnabledState tableSettings;
	private final EnabledState tableOptions;
	private final ValueSource<Boolean> enabled;
	
	/**
	 * Set only by loadTables; it stays null until getTables first loads the list.
	 */
	private ParticipantList selectedTable;
	/**
	 * Null means not loaded yet, while an empty list means the scope had no participant list.
	 * DesignTableSelectAction assigns this field directly.
	 */
	List<Choice<TableDefinition>> tables;

	public DesignTablesUiModel(final ViewManager screenModel, final com.misalia.app.common.binding.ModelOptions parentModel, final EnabledState tableSettings,
			final EnabledState tableOptions,
			final ValueSource<Boolean> enabled) {
		super(screenModel, parentModel);
		this.screenModel = screenModel;
		this.tableSettings = tableSettings;
		this.tableOptions = tableOptions;
		this.enabled = enabled;
		addNotifier(selectionState);
	}

	public RowsModel getTableListModel() {
		return (RowsModel) selectionState.getModel(listFactory);
	}

	public DesignTableUiModel createTableModel(final TableDefinition table) {
		// Uses selectedTable as left by the last loadTables, so it is null if getTables has not
		// run yet.
		final DesignTableUiModel model = new DesignTableUiModel(getTaskFactory(), this, selectedTable, table,
				tableSettings, tableOptions, enabled, screenModel.getTaskService());
		// The new model is loaded before it is returned, so its currentTable is set when callers
		// get it.
		model.load();
		return model;
	}

	public ActionSource getSelectAction() {
		return selectAction;
	}

	@Override
	public boolean canModify() {
		// DesignTableSelectAction.canExecute depends on this, so the select action is enabled
		// exactly when the table settings state is.
		return tableSettings.isEnabled();
	}

	protected void loadTables(final Object selection) {
		selectedTable = (ParticipantList) selection;
		// A null selection yields an empty list without running a command, so getTables does not
		// reload on later calls while the result stays non-null.
		if(null == selectedTable) {
			tables = Collections.emptyList();
		} else {
			tables = getTaskFactory().execute(new ListTablesCommand(selectedTable)).getTables();
		}
	}

	final List<Choice<TableDefinition>> getTables() {
		// Only a null field triggers loading. Once it is non-null, even when empty, later calls
		// return the same list without asking the task factory again.
		if(tables == null) {
			loadTables(getSelection());
		}
		return tables;
	}

	/**
	 * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
	 * list is read when first asked for.
	 */
	public void initialize() {
	}

	/** The participant list whose tables are listed: the one the scope gives now. */
	Object getSelection() {
		return getSubject();
	}
}
