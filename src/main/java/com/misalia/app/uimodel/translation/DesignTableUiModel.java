/*
 * Editor model for one translation table of a participant list. load runs a TableInitCommand and
 * keeps the resulting table in currentTable. That field is read directly by the two flag toggles,
 * the copier, the paste editor, the translation model and the data source, so each of them always
 * works on whatever table was last loaded or flagged. Flag changes replace the table with the
 * command's result, clear the modified state, and reload the parent tables model before notifying
 * listeners.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.common.models.ActionGroup;
import com.misalia.app.common.models.ChangeNotifier;
import com.misalia.app.common.models.EnabledState;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.models.TableHandle;
import com.misalia.app.services.commands.tables.TableFlagCommand;
import com.misalia.app.services.commands.tables.TableInitCommand;
import com.misalia.app.services.commands.tables.TableStatusCommand;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.app.uimodel.editor.EditorBase;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.text.labels.TranslationModel;
import com.misalia.framework.ui.command.Command;

public final class DesignTableUiModel extends EditorBase {
	public static final String PRE_LABEL_PATTERN = ParticipantTableModel.PRE_LABEL_PATTERN;
	public static final String POST_LABEL_PATTERN = ParticipantTableModel.POST_LABEL_PATTERN;
	private final AbstractTableClipboard copyAction;
	
	/**
	 * The factory is handed to the selection notifier in getListTable, and the table handle comes
	 * from there.
	 */
	private final ModelFactory tableFactory = new DesignTableFactory(this);
	private final ChangeNotifier selection = new ChangeNotifier();
	final AbstractTableSession editor;
	private final ActionGroup activeToggle;
	private final ActionGroup selectedToggle;
	private final TaskFactory service;
	private final DesignTablesUiModel tablesModel;
	private final TranslationModel labelModel = new DesignTableTranslationModel(this);
	
	final EnabledState options;
	final ParticipantTableModel tableModel;

	/**
	 * Holds null until load runs; load and applyFlag are the only methods here that replace it.
	 */
	Table currentTable;
	
	private final EnabledState settings;
	private final ParticipantList participant;
	private final TableDefinition table;
	private final ValueSource<Boolean> enabledSupplier;

	DesignTableUiModel(final TaskFactory service, final DesignTablesUiModel tablesModel,
			final ParticipantList participant,
			final TableDefinition table, final EnabledState options, final EnabledState settings,
			final ValueSource<Boolean> enabledSupplier,
			final TaskService taskService) {
		super(tablesModel, settings);
		this.service = service;
		this.tablesModel = tablesModel;
		this.participant = participant;
		this.table = table;
		this.options = options;
		this.settings = settings;
		this.enabledSupplier = enabledSupplier;
		// This model is passed both as owner and as the SettingsModel behind each toggle, and the
		// options state decides whether they are enabled.
		activeToggle = new ParticipantFlagToggle(this, this, options);
		selectedToggle = new DesignFlagToggle(this, this, options);
		tableModel = new ParticipantTableModel(this, settings);
		// Registers the notifier that getListTable draws its table handle from.
		addNotifier(selection);
		copyAction = new DesignTableCopier(this, taskService);
		// The editor is assigned last. Until this line the data source's key is null, because it
		// checks editor first.
		editor = new DesignTableEditor(this, this, tableModel, taskService);
	}

	public ActionGroup getActiveToggle() {
		return activeToggle;
	}

	public ActionGroup getSelectedToggle() {
		return selectedToggle;
	}

	public TableHandle getListTable() {
		return (TableHandle) selection.getModel(tableFactory);
	}

	public TranslationModel getLabelModel() {
		return labelModel;
	}

	@Override
	public void load() {
		// The table is fetched for this participant list and definition. Clearing the modified
		// state here counts a fresh load as unchanged before listeners hear of it.
		currentTable = service.execute(new TableInitCommand(participant, table)).getTable();
		setModified(false);
		fireChanged();
	}

	public boolean isEnabled() {
		// The supplier's Boolean is unboxed, so a null value would throw NullPointerException.
		return enabledSupplier.get();
	}

	@Override
	public void applyFlag(final boolean flag) {
		// The flag command works on the current table and returns a new one that replaces it.
		// Afterwards the model is unmodified, and the parent list is reloaded before this model
		// fires, so listeners see both updates.
		currentTable = service.execute(new TableFlagCommand(currentTable, flag)).getTable();
		setModified(false);
		tablesModel.reload();
		fireChanged();
	}

	@Override
	public boolean isFlagSupported() {
		return true;
	}

	@Override
	public boolean isFlagEditable() {
		// Flag editing follows the options state, not the settings state.
		return options.isEnabled();
	}

	@Override
	public void storeFlag(final boolean flag) {
		// The status is stored against the participant list and the definition. Neither
		// currentTable nor the modified state changes here, and no event is fired.
		service.execute(new TableStatusCommand(participant, table, flag));
	}

	@Override
	public void refresh() {
		// Only the parent list is reloaded; the current table is kept as it is.
		tablesModel.reload();
		fireChanged();
	}

	public Command getCopyAction() {
		return copyAction;
	}

	public Command getEditor() {
		return editor;
	}
}
