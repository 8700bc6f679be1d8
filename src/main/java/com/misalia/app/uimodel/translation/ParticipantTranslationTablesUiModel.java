/*
 * UI model for a participant's translation tables. reloadTableList fills the list of table
 * choices, and selectTable and loadTable replace currentTable and tableEditable from a
 * TableLoadCommand. The copier, paste editor, open action, data source and translation model read
 * those fields directly, and ParticipantTableModel reads this model's canEdit. The selection
 * notifier serves both the rows model and the table handle from their factories. Each change of
 * table clears the modified state and fires a change.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.common.models.ActionGroup;
import com.misalia.app.common.models.ChangeNotifier;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.models.RowSourceImpl;
import com.misalia.app.common.models.RowsModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.models.TableHandle;
import com.misalia.app.services.commands.tables.ListTablesCommand;
import com.misalia.app.services.commands.tables.TableLoadCommand;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.text.labels.TranslationModel;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.framework.ui.command.Command;

import java.util.Collections;
import java.util.List;

public final class ParticipantTranslationTablesUiModel extends SettingsModel {
	public static final String PRE_LABEL_PATTERN = ParticipantTableModel.PRE_LABEL_PATTERN;
	public static final String POST_LABEL_PATTERN = ParticipantTableModel.POST_LABEL_PATTERN;
	
	private final ChangeNotifier selection = new ChangeNotifier();
	
	final TaskFactory executor;
	final ParticipantList participants;
	final Translator translator;
	final ParticipantTableModel tableModel;
	
	/**
	 * Null means no table is selected; every is/has check below returns false in that case.
	 */
	Table currentTable;
	/**
	 * Only meaningful while currentTable is set. It comes from the last load command and is forced
	 * to true by the open action.
	 */
	boolean tableEditable;
	
	private final AbstractTableClipboard copyAction;
	final AbstractTableSession editor;
	
	private final ModelFactory tableListFactory = new ParticipantTableListFactory(this);
	private final ModelFactory tableDataFactory = new ParticipantTableFactory(this);
	/**
	 * Starts as an empty list and is replaced only by reloadTableList, so the list is empty until
	 * that is called.
	 */
	private List<Choice<TableDefinition>> tableRows = Collections.emptyList();
	private final TranslationModel labelModel = new ParticipantTableTranslationModel(this);
	private final SelectionDialog rowActions = new SelectionDialog(this, this);
	private final TableActions tableActions = new TableActions(this, this);
	private final RowSource columnModel;

	/**
	 * The tables of the application for the participant, as the browser's edition view opens them:
	 * the participant's labels are shown as they stand.
	 */
	public ParticipantTranslationTablesUiModel(final TaskFactory executor,
			final com.misalia.app.domain.model.core.ApplicationPackage application,
			final com.misalia.app.model.Participant participant, final TaskService taskService) {
		// The ids are read through casts on every call, so an application or node of another type
		// throws ClassCastException only when an id is asked for. The translator is the identity
		// lambda, which returns each value unchanged.
		this(executor, new ParticipantList() {
			@Override
			public com.misalia.app.core.domain.model.ApplicationId getApplicationId() {
				return (com.misalia.app.core.domain.model.ApplicationId) application;
			}

			@Override
			public com.misalia.app.core.domain.model.ParticipantId getParticipantId() {
				return (com.misalia.app.core.domain.model.ParticipantId) participant.getNode();
			}
		}, value -> value, taskService);
	}

	public ParticipantTranslationTablesUiModel(final TaskFactory executor, final ParticipantList participants,
			final Translator translator, final TaskService taskService) {
		this.executor = executor;
		this.participants = participants;
		this.translator = translator;
		// Cell editability is tied to this model's canEdit through the method reference.
		tableModel = new ParticipantTableModel(this, this::canEdit);
		addNotifier(selection);
		// Field initializers such as tableListFactory run before this body, so getRowsModel
		// already has its factory here.
		columnModel = new RowSourceImpl(this, getRowsModel());
		copyAction = new ParticipantTableCopier(this, taskService);
		// The editor is assigned last; until then ParticipantTableDataSource returns a null key.
		editor = new ParticipantTableEditor(this, this, tableModel, taskService);
	}

	public RowSource getColumnModel() {
		return columnModel;
	}

	public ActionGroup getRowActions() {
		return rowActions;
	}

	public ActionGroup getTableActions() {
		return tableActions;
	}

	final List<Choice<TableDefinition>> getTableRows() {
		return tableRows;
	}

	public TranslationModel getLabelModel() {
		return labelModel;
	}

	public Command getCopyAction() {
		return copyAction;
	}

	public Command getEditor() {
		return editor;
	}

	public boolean hasCurrentTable() {
		if(currentTable == null) {
			return false;
		}
		// True only for a loaded table whose active flag is set.
		return currentTable.isActive();
	}

	public boolean isEditable() {
		// The same logic as isTableEditable; both return false with no table and otherwise the
		// stored tableEditable.
		if(currentTable == null) {
			return false;
		}
		return tableEditable;
	}

	final boolean isTableEditable() {
		if(currentTable == null) {
			return false;
		}
		return tableEditable;
	}

	final boolean isCurrentReadOnly() {
		// With no table, this and isCurrentEditable both return false, so they are opposites only
		// while a table is loaded.
		if(currentTable == null) {
			return false;
		}
		return currentTable.isReadOnly();
	}

	final boolean isCurrentEditable() {
		if(currentTable == null) {
			return false;
		}
		return currentTable.isReadOnly() == false;
	}

	private void refreshTable(final boolean read) {
		// Throws when no table is loaded or the table is not editable. Otherwise it reloads the
		// same definition, passing the read flag on to loadTable.
		if(isTableEditable() == false) {
			throw new IllegalArgumentException("Table type not editable!!");
		}
		loadTable(currentTable.getDefinition(), read);
	}

	/**
	 * Initialized in declaration order before the constructor body runs, like the other fields
	 * declared between these methods.
	 */
	private final Command createAction = new ParticipantTableCreateAction(this);

	public Command getCreateAction() {
		return createAction;
	}

	private final Command deleteAction = new ParticipantTableRemoveAction(this);

	public Command getDeleteAction() {
		return deleteAction;
	}

	private final Command openAction = new ParticipantTableOpenAction(this);

	public Command getOpenAction() {
		return openAction;
	}

	private void loadTable(final TableDefinition table, final boolean read) {
		// The load uses the participant list, the given definition, the translator and the read
		// flag.
		final TableLoadCommand command = executor.execute(new TableLoadCommand(participants, table,
				translator, read));
		currentTable = command.getTable();
		// Editability is taken from the command, unlike the open action, which sets it to true.
		tableEditable = command.isEditable();
		// The modified state is cleared before fireChanged so that listeners see the newly loaded
		// table as unchanged.
		setModified(false);
		fireChanged();
	}

	private void selectTable(final Choice<TableDefinition> selection) {
		// Nothing happens if there was no table and none is chosen.
		if(selection == null && currentTable == null) {
			return;
		}
		// Choosing the definition already loaded does not reload it, so the current table object
		// and its modified state stay as they are.
		if(selection != null && currentTable != null && ObjectUtil.equal(selection.getValue(),
				currentTable.getDefinition())) {
			return;
		}
		if(selection == null) {
			// Deselecting clears the table and the editable flag and fires, but does not reset the
			// modified state.
			currentTable = null;
			tableEditable = false;
			fireChanged();
		} else {
			// Any other choice loads the table with read set to false.
			loadTable(selection.getValue(), false);
		}
	}

	public RowsModel getRowsModel() {
		return (RowsModel) selection.getModel(tableListFactory);
	}

	public TableHandle getListModel() {
		return (TableHandle) selection.getModel(tableDataFactory);
	}

	public void reloadTableList() {
		// Replaces the list object, which also changes ParticipantTableListSource's key, and then
		// notifies listeners.
		tableRows = getTaskFactory().execute(new ListTablesCommand(participants)).getTables();
		fireChanged();
	}

	@Override
	public TaskFactory getTaskFactory() {
		// Returns the executor given at construction, so reloadTableList and the commands in this
		// model use the same task factory.
		return executor;
	}

	public ParticipantList getParticipants() {
		return participants;
	}

	public Translator getTranslator() {
		return translator;
	}
}
