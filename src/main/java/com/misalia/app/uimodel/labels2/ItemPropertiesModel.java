/*
 * Child settings model for the variants of the catalog's selected entry. Its table model is built
 * on demand by PropertyTableProvider and kept in a cache. Edits made through that table call
 * refresh, which fires this model's state change and then has the catalog notify the label source.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.catalog.EntryVariant;
import com.misalia.basis.data.label.DialogFactory;

public final class ItemPropertiesModel extends SettingsModel {
	public static final String LABEL = "Label";
	public static final String IS_DEFAULT = "Is Default";
	public static final String NAME = "Name";
	/**
	 * Column order used by PropertyRowTableModel: 0 is the label, 1 the default flag and 2 the
	 * name; COLUMN_TYPES below matches it position by position.
	 */
	static final String[] COLUMN_NAMES = {LABEL, IS_DEFAULT, NAME};
	@SuppressWarnings("rawtypes")
	static final Class[] COLUMN_TYPES =
	{String.class, Boolean.class, DialogFactory.class};

	final ItemCatalog catalog;

	private final ModelCache models = new ModelCache();
	private final ModelFactory tableProvider = new PropertyTableProvider(this);

	ItemPropertiesModel(ItemCatalog catalog) {
		super(catalog, null);
		this.catalog = catalog;
		register(this.models);
	}

	@Override
	public boolean isEditable() {
		// disabled if the parent is disabled.
		if (!this.catalog.isEditable()) {
			return false;
		}
		// disabled if there are no selected item to provide
		// settings for.
		return (this.catalog.getSelectedItem() != null);
	}

	public SelectableTableModel getTableModel() {
		return (SelectableTableModel) this.models.obtain(this.tableProvider);
	}

	public final void refresh() {
		fireStateChanged();
		this.catalog.notifyItemChanged();
	}

	public EntryVariant getSelectedProperty() {
		SelectableTableModel src = getTableModel();
		// An index of -1 means no variant row is selected; any other index points into the
		// selected entry's variants.
		int idx = src.getSelectedIndex();
		if (idx < 0) {
			return null;
		}
		return this.catalog.getSelectedItem().getVariants().get(idx);
	}
}
