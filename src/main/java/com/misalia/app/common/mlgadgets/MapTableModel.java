/*
 * Presents a delegate RowTableModel's override map as a single editable filter row. There is one
 * row while the delegate holds a map and none otherwise, and the columns come from the delegate.
 * With useMap set, a column holds a chosen value: absent keys show as allOption and null values as
 * blankOption. Otherwise a column holds a trimmed text pattern. Each edit changes the map, hands
 * it back through setOverrides, and any event from another source is re-fired as a structure
 * change.
 */
package com.misalia.app.common.mlgadgets;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

class MapTableModel extends AbstractTableModel implements TableModelListener {

	private final RowTableModel delegate;

	private final boolean useMap;

	MapTableModel(final RowTableModel delegate, final boolean useMap) {
		this.useMap = useMap;

		this.delegate = delegate;
		this.delegate.addTableModelListener(this);

		if (isMapMode()) {
			// hand the current map back to the delegate
			delegate.setOverrides(delegate.getOverrides());
		}
	}

	@Override
	public void tableChanged(final TableModelEvent evt) {
		if (evt.getSource() == this) {
			return;
		}
		// Events whose source is this model are ignored. All others are re-fired as a full
		// structure change.
		fireTableStructureChanged();
	}

	final boolean isMapMode() {
		return delegate.getOverrides() != null;
	}

	public void setMapMode(final boolean mapMode) {
		if (isMapMode() == mapMode) {
			return;
		}
		// Switching on installs an empty HashMap. Switching off removes the map, which drops the
		// row count to 0.
		delegate.setOverrides(mapMode ? new HashMap<Integer, Object>() : null);
		fireTableStructureChanged();
	}

	@Override
	public int getRowCount() {
		return isMapMode() ? 1 : 0;
	}

	@Override
	public int getColumnCount() {
		return delegate.getColumnCount();
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return delegate.getColumnName(columnIndex);
	}

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
		return delegate.getColumnClass(columnIndex);
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return true;
	}

	private Map<Integer, Object> getMap() {
		return delegate.getOverrides();
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		if (isMapMode()) {
			if (useMap) {
				final Map<Integer, Object> map = getMap();

				if (map.containsKey(columnIndex)) {
					final Object value = map.get(columnIndex);
					return value == null ? ValueFilterPanel.blankOption : value;
				} else {
					return ValueFilterPanel.allOption;
				}

			} else {
				return getMap().get(columnIndex);
			}
		}
		return null;
	}

	// in case the same value if given multiple times a listener on this tablemodel
	// will not be informed
	@Override
	public void setValueAt(final Object aValue, final int rowIndex,
			final int columnIndex) {

		if (ArrayUtil.isEqual(getValueAt(rowIndex, columnIndex), aValue)) {
			return;
		}

		final Map<Integer, Object> map = getMap();
		// Outside map mode the edit is dropped and the map is not touched.
		if (isMapMode()) {
			if (useMap) {
				// Storing allOption removes the key and blankOption stores null. This is the
				// reverse of getValueAt's mapping, so both sentinels read back as what was stored.
				if (ValueFilterPanel.allOption.equals(aValue)) {
					map.remove(columnIndex);
				} else if (ValueFilterPanel.blankOption.equals(aValue)) {
					map.put(columnIndex, null);
				} else {
					map.put(columnIndex, aValue);
				}
			} else {
				// The value is turned into text and trimmed by Charsets. A null or empty result
				// removes the key; any other text is stored as the pattern.
				String pattern = Charsets.trim(Charsets.asString(aValue));
				if (pattern == null || pattern.length() == 0) {
					map.remove(columnIndex);
				} else {
					map.put(columnIndex, pattern);
				}
			}
			// The edited map is handed back to the delegate after each change.
			delegate.setOverrides(map);
		}
	}
}
