/*
 * Settings model for editing the label set of an ItemSource. The item table model and the
 * properties model are built on demand through their providers and kept in a model cache. Creating
 * the table model stores the labels it shows in currentLabels, and getSelectedItem maps the
 * table's selected index into those labels. The type list and both actions read that selected
 * entry, and refresh fires a state change before telling the source that its labels changed.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.CachedListModel;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableAction;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.catalog.ItemType;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.catalog.LabelSet;

public final class ItemCatalog extends SettingsModel {
	public static final String LABEL = "Label";
	public static final String NAME = "Name";
	/**
	 * Column headers of the item table, in the order ItemTableModel indexes them: 0 is the label
	 * and 1 is the name.
	 */
	static final String[] COLUMN_NAMES = {LABEL, NAME};

	final ItemSource source;
	private final ModelCache models = new ModelCache();
	private final ModelFactory itemTableProvider = new ItemTableProvider(this);
	private final ModelFactory propertyPanelProvider = new PropertyPanelProvider(this);

	private final RowSource<ItemType> enumSelection;
	private final CachedListModel<ItemType> enumList;
	private final SelectableAction flagAction = new ItemFlagAction(this, this);
	private final SelectableAction toggleAction = new ItemToggleAction(this, this);

	// The labels read when the item table model was last created.
	LabelSet currentLabels;

	public ItemCatalog(SettingsModel parent, ItemSource source) {
		super(parent, null);
		this.source = source;

		initialize();

		// assemble the enum select list
		this.enumList = new CachedListModel<ItemType>(
				new EnumListSource(this));
		this.enumSelection = new ListSelection<ItemType>(this,
				this.enumList,
				new ItemEnabledCheck(this));

		// remember all created models
		register(this.enumList);
		register(this.models);
	}

	private void initialize() {
	}

	@Override
	public boolean isEditable() {
		return !this.source.isReadOnly();
	}

	public SelectableAction getItemsTable() {
		return this.flagAction;
	}

	public SelectableAction getPropertiesTable() {
		return this.toggleAction;
	}

	public SelectableTableModel getSelectedRowModel() {
		return (SelectableTableModel) this.models.obtain(this.itemTableProvider);
	}

	public ItemPropertiesModel getSelectedItemRow() {
		return (ItemPropertiesModel) this.models.obtain(this.propertyPanelProvider);
	}

	public RowSource<ItemType> getSelectionModel() {
		return this.enumSelection;
	}

	public LabelEntry getSelectedItem() {
		SelectableTableModel src = getSelectedRowModel();
		int idx = src.getSelectedIndex();
		// An index of -1 (no row selected), or one past the end such as 3 with three entries,
		// gives null instead of an exception.
		if (idx < 0 || idx >= this.currentLabels.getEntries().size()) {
			return null;
		}
		return (LabelEntry) this.currentLabels.getEntries().get(idx);
	}

	public final void refresh() {
		fireStateChanged();
		notifyItemChanged();
	}

	void notifyItemChanged() {
		this.source.notifyChanged();
	}
}
