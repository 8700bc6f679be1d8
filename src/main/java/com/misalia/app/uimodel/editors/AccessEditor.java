/*
 * Editor model for a label set of access items. It loads the set through the command bus and shows
 * the set's items in a table binding. For the selected row it offers an access-type combo list and
 * a membership model, and it can copy or paste the set through the clipboard. The helper classes
 * in this package read the package-private fields permissions, access and revision directly, so
 * those fields are the state they share. Until update runs, permissions is null and the helpers
 * fall back to empty collections or nothing.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.framework.ui.action.ActionSource;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.data.model.entity.Item;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.tasks.editing.sheets.LabelChangeCommand;
import com.misalia.app.tasks.editing.sheets.LabelLoader;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

public final class AccessEditor extends ItemEditorModel {

	public static final String LABEL= "Label";

	public static final String NAME= "Name";

	public static final String ACCESS_PERMISSION_TYPE= "Access Permission Type";

	/**
	 * The header order fixes the column indices used by AccessTableModel: 0 label, 1 name, 2
	 * access permission type.
	 */
	static final String[] COLUMN_NAMES= {
		LABEL, NAME, ACCESS_PERMISSION_TYPE
	};

	private static final Logger LOG = new Logger(AccessEditor.class);

	final EntryHolder presenter;

	private final SourceBinding accessTable;

	final ListBinding accessList;

	private final MemberData selectionModel;
	private final SelectionHolder selectionSource;

	private final CommandBus service;

	private final RecordRepository factory;

	private final AccessCopyAction copier;

	private final AccessPasteAction paster;

	/**
	 * The loaded set, null until update runs; update and applyChange replace it. The list,
	 * selection, source-factory and clipboard helpers read it directly.
	 */
	LabelSet permissions;

	/**
	 * The row currently selected in the table. The selection callback in AccessSourceFactory sets
	 * it, and each rebuild of the table resets it to null.
	 */
	Item access;
	/**
	 * Bumped after each paste so that the state pair built in AccessSourceFactory differs from the
	 * previous one, even when permissions is still the same object.
	 */
	int revision= 0;

	public AccessEditor(CommandBus service, RecordRepository factory,
			EntryHolder presenter, ModelContext context,
			Configuration configuration) {
		super(context);

		this.service= service;
		this.factory= factory;
		this.presenter= presenter;

		// Three bindings are registered in this order: table, combo list, membership model. The
		// selection holder is built on the combo list and is not registered itself.
		this.accessTable= new SourceBinding(
			new AccessSourceFactory(this)
		);
		this.register(this.accessTable);

		this.accessList= new ListBinding(new AccessListSource(this));

		this.register(accessList);

		this.selectionSource= new ListSelectionHolder(this, accessList);
		this.selectionModel= new MemberData(new AccessSelection(this));
		this.register(selectionModel);

		// The clipboard actions keep a back-reference to this editor and read permissions when
		// they run, not when they are constructed.
		copier= new AccessCopyAction(this, configuration);
		paster= new AccessPasteAction(this, configuration);
	}

	public void selectRow(int row) {
		accessTable.setSelectedIndex(row);
	}

	public DataSource getAccessTable() {
		return accessTable;
	}

	/**
	 * Package-private accessor used by the helpers. It is null when no row is selected and right
	 * after the table has been rebuilt.
	 */
	final Item getAccess() {
		return this.access;
	}

	public SelectionHolder getSelectionSource() {
		return selectionSource;
	}

	public MemberData getSelectionModel() {
		return selectionModel;
	}

	public ActionSource getCopyAction() {
		return copier;
	}

	public ActionSource getPasteAction() {
		return paster;
	}

	@Override
	public void update() {
		// execute returns the loader, and its result is read at once. The loader is keyed by the
		// presenter's application key and also yields application info, which is merged below.
		LabelLoader loader= service.execute(
			new LabelLoader(factory, presenter.getApplicationKey())
		);

		this.permissions= loader.getResult();
		// The loaded application info is merged into the presenter's current registry and stored
		// back before listeners are told of the change.
		LedgerRegistry application= LedgerRegistry.merge(presenter.getApplication(), loader.getApplicationInfo());
		presenter.setApplication(application);
		// Dirty is cleared before fireChanged, so listeners see a freshly loaded, unmodified
		// model.
		setDirty(false);
		fireChanged();

		LOG.info("Loading ended.");
	}

	@Override
	public void applyChange(boolean undo) {
		// The change command takes the current set and the undo flag, and its result becomes the
		// set used from now on.
		this.permissions= service.execute(
			new LabelChangeCommand(this.permissions, undo)
		).getResult();

		this.setDirty(false);
		this.fireChanged();
	}

	@Override
	public boolean isLoading() {
		return super.isLoading();
	}


	/** The locales whose names a copy of the set writes: this model's. */
	final java.util.List<java.util.Locale> getExportContext() {
		return java.util.Arrays.asList(getLocales());
	}


	/** Loads the participants, as the responsibility panel loads its model. */
	@Override
	public void load() {
		update();
	}

	/** Applies the changes, as the responsibility panel applies its model. */
	@Override
	public void applyEnabled(boolean undo) {
		applyChange(undo);
	}

	@Override
	public CommandBus getBus() {
		return service;
	}

	/** The participants' rows, for the responsibility panel. */
	public DataSource getTableModel() {
		return getAccessTable();
	}

	/** The access permission type's choices, for the responsibility panel. */
	public SelectionHolder getPermissionTypeSource() {
		return getSelectionSource();
	}

	/** The responsibility's members, for the responsibility panel. */
	public MemberData getResponsibilityKeys() {
		return getSelectionModel();
	}

	/** Takes the row's new choice, for the responsibility panel. */
	public void updateRow(int row) {
		selectRow(row);
	}
}
