package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.CachedListModel;
import com.misalia.app.common.model.CachedTableModel;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.catalog.LabelSet;
import com.misalia.basis.data.label.PropertyValue;
import com.misalia.basis.util.codec.Pair;

import javax.swing.table.TableModel;

/**
 * Table of the store's label entries with one assigned property each, plus the list of values for
 * the selected row.
 */
public final class PropertyPanelModel extends SettingsModel {
	final PropertyStore store;
	final CachedListModel<PropertyValue> propertyList;

	private final CachedTableModel tableModel;
	private final RowSource<PropertyValue> propertySelection;

	static final String[] COLUMN_NAMES = {"Property", "Value"};
	/**
	 * Column 0 holds the LabelEntry itself and column 1 holds its value. This matches
	 * PropertyTableModel.getColumnValue.
	 */
	@SuppressWarnings("rawtypes")
	static final Class[] COLUMN_TYPES = {LabelEntry.class,
			PropertyValue.class};


	/**
	 * -1 means no row is selected. PropertySourceProvider resets it each time the table model is
	 * recreated.
	 */
	int selectedRow = -1;

	public PropertyPanelModel(SettingsModel parent,
			PropertyStore store) {
		super(parent, null);

		this.store = store;
		this.tableModel = new CachedTableModel(new PropertySourceProvider(this));
		register(this.tableModel);

		this.propertyList = new CachedListModel<PropertyValue>(new PropertyListSource(this));
		register(this.propertyList);
		this.propertySelection = new ListSelection<PropertyValue>(this, this.propertyList);
	}

	/**
	 * Returns an identity corresponding to the property store's state. It is used to reset the table model and value list model when the state changes.
	 * 
	 * @return an identity corresponding to the property store's state at the time of calling.
	 */
	final Object snapshot() {
		// Note: We delegate to the equality defined in the state
		// objects
		return new Pair(this.store.getSource(), this.store.getKey());
	}

	@Override
	public boolean isEditable() {
		// Follows the parent model. This model has no editability state of its own.
		return getParent().isEditable();
	}

	public TableModel getTableModel() {
		return this.tableModel;
	}

	public RowSource<PropertyValue> getSelector() {
		return this.propertySelection;
	}

	public boolean isRowSelectable(int listIndex) {
		// An out-of-range index or null labels passes null to canSelect.
		LabelEntry item = itemAt(listIndex);
		return this.store.canSelect(item);
	}

	final LabelEntry getSelectedItem() {
		int selectedRow = getSelectedRow();
		return itemAt(selectedRow);
	}

	/**
	 * Returns null when the store has no labels or the index is outside 0..size-1. For example, -1
	 * and size both give null.
	 */
	private LabelEntry itemAt(int selectedRow) {
		LabelSet labels = this.store.getLabels();
		if (labels == null) {
			return null;
		}
		if (selectedRow < 0 || selectedRow >= labels.getEntries().size())
			return null;
		return (LabelEntry) labels.getEntries().get(selectedRow);
	}

	public int getSelectedRow() {
		return this.selectedRow;
	}

	public void setSelectedRow(int idx) {
		// Setting the same index again fires nothing, so listeners only see real changes.
		if (idx == this.selectedRow) {
			return;
		}
		this.selectedRow = idx;
		fireSelectionChanged();
	}

	/** Registers a view that follows the selected row: it is told now and on every change. */
	public void addListener(com.misalia.app.common.binding.BindingObserver observer) {
		addModelListener(node -> observer.bindingChanged(null));
	}

}
