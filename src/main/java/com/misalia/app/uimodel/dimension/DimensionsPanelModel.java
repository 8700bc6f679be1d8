package com.misalia.app.uimodel.dimension;

import com.misalia.app.catalog.core.entry.CatalogEntry;
import com.misalia.app.catalog.core.entry.EntryType;
import com.misalia.app.common.dimension.definition.DimensionFormat;
import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.basis.util.collections.Provider;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.detail.core.entry.EntryDetails;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.util.metrics.MetricSet;
import com.misalia.app.common.model.ValueSupplier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DimensionsPanelModel extends SettingsModel {
	private final ModelFactory listFactory = new ExpressionListFactory(
			this);

	private final ModelFactory selectionFactory = new UnitListFactory(
			this);

	final ViewManager parent;

	final Provider formatProvider;
	private final Provider settingsProvider;
	private final ValueSupplier<Boolean> flagSource;

	private final ModelHolder holder = new ModelHolder();

	private final DimensionUpdater selectionHelper = new DimensionUpdater(
			this);

	private CatalogEntry currentSelection;

	/**
	 * Creates the model.
	 * 
	 * @param parent the parent
	 * @param context the context
	 * @param formatProvider
	 *            supplier for the value of the expressions destination format.
	 * @param settingsProvider
	 *            supplier for the expression settings.
	 * @param flagSource
	 *            supplier for the flag handed to each created editor.
	 */
	public DimensionsPanelModel(ViewManager parent,
			ModelContext context,
			Provider formatProvider,
			Provider settingsProvider,
			ValueSupplier<Boolean> flagSource) {
		super(parent, context, null);
		this.parent = parent;
		this.formatProvider = formatProvider;
		this.settingsProvider = settingsProvider;
		this.flagSource = flagSource;
		// Starts with no details; getCurrentData loads them from the input on first use.
		clearCurrentData();

		this.addHolder(holder);
	}

	MetricSet getMetadataSource() {
		return parent.getWorkspace().getMetrics();
	}

	public ItemListModel getSelectionModel() {
		return (ItemListModel) ((ListModelSource) holder.get(selectionFactory)).createListModel();
	}

	public ItemListModel getListModel() {
		return (ItemListModel) ((ListModelSource) holder.get(listFactory)).createListModel();
	}

	public DimensionModel createEditor(
			EntryType initialType) {
		// The providers and the flag are read on every call, so each editor gets the values
		// current at its creation; initialize runs before the editor is returned.
		DimensionModel model = new DimensionModel(this,
				parent.getSession(), getRegistry(), currentSelection,
				new com.misalia.app.uimodel.editor.CatalogState(parent.getApplicationState()), currentSelection,
				isEditable(), initialType != null,
				flagSource.getValue());
		model.initialize();
		return model;
	}

	DimensionFormat getFormat() {
		return parent.getDimensionFormat();
	}

	/**
	 * Gets the dimension updater of this model.
	 * 
	 * @return the dimension updater
	 */
	public DimensionUpdater getSelectionHelper() {
		return selectionHelper;
	}

	/**
	 * A null selection clears the details; otherwise new details are built for the entry and
	 * registered.
	 */
	protected void setSelection(Object selection) {
		this.currentSelection = (CatalogEntry) selection;
		if (null == currentSelection) {
			this.currentData = null;
		} else {
			this.currentData = getRegistry()
					.register(new EntryDetails(currentSelection));
		}
	}

	/**
	 * The dimensions changed (one was saved, removed or refreshed): the details are read from the
	 * input again when next asked for, and the views are told.
	 */
	final void updateDimensions() {
		clearCurrentData();
		fireChanged();
	}

	/**
	 * Clear current data.
	 */
	private void clearCurrentData() {
		this.currentData = null;
	}

	final ItemListModel getPrimaryList() {
		// Goes through getCurrentData rather than the field, so the details are loaded from the
		// input if not yet present.
		if (null == getCurrentData()) {
			return new ItemListModel(Collections.emptyList());
		}
		return new ItemListModel(this.currentData.getPrimaryItems());
	}

	final ItemListModel getCombinedList() {
		if (null == getCurrentData()) {
			return new ItemListModel(Collections.emptyList());
		}
		// Leading items come first, then trailing items.
		List l = new ArrayList();
		l.addAll(this.currentData.getLeadingItems());
		l.addAll(this.currentData.getTrailingItems());
		return new ItemListModel(l);
	}

	final EntryDetails getCurrentData() {
		// Lazy load: if the input is null, currentData stays null and the lists stay empty.
		if (null == this.currentData) {
			this.setSelection(getInput());
		}
		return this.currentData;
	}

	EntryDetails currentData;

	/**
	 * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
	 * list is read when first asked for.
	 */
	public void initialize() {
	}

	/**
	 * The bus that the panel's requests go to: it runs a request and gives back the filled one.
	 */
	com.misalia.client.session.TaskFactory getRegistry() {
		return parent.getClientSession();
	}

	/**
	 * The bus that the panel's commands go to.
	 */
	com.misalia.client.session.TaskFactory getCommandProcessor() {
		return getRegistry();
	}

	/**
	 * The catalog entry that the panel shows: the object that its scope gives now.
	 */
	Object getInput() {
		return getSubject();
	}

	/**
	 * The design node that the panel shows, under which new dimensions are made.
	 */
	Object getNode() {
		return getInput();
	}
}
