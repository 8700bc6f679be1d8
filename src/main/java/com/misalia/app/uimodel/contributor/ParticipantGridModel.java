/*
 * Sortable table model over contributor records, plus one trailing Selected check column.
 * columnOrder maps the first nine table columns to record columns, for example table column 3
 * shows record column 5. The last column is backed by the shared selected set, and the filter
 * decides which rows may be ticked. setFormValues keeps the filter values in the host module's
 * formValues.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.SortableTableModel;
import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.basis.util.lang.Comparators;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class ParticipantGridModel extends SortableTableModel<ContributorRecord> {
	
	/**
	 * Nine mapped columns, so the Selected column sits at index 9 and getColumnCount is 10.
	 */
	private final int[] columnOrder = { 0, 1, 2, 5, 8, 3, 4, 6, 7 };
	
	private final ParticipantFilter filter;
	private final Set<ContributorRecord> selected;
	
	final ContributorPanelModel owner;
	
	public ParticipantGridModel(
		ContributorPanelModel owner,
		ParticipantFilter filter, Set selected) {
		this.owner = owner;
		this.filter = filter;
		this.selected = selected;
	}
	
	@Override
	public Comparator getComparator(int i) {
		
		Comparator comparator;
		
		// Indexes past the mapped columns, which is only the Selected column, sort with
		// Comparators.DEFAULT.
		if (i < columnOrder.length) comparator = ContributorRecord.getComparator(columnOrder[i]);
		else comparator = Comparators.DEFAULT;
		
		return comparator;
		
	}
	
	@Override
	public int getColumnCount() {
		return columnOrder.length + 1;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		
		String name;
		
		if (columnIndex < columnOrder.length)
			name = ContributorRecord.getColumnName(columnOrder[columnIndex]);
		else name = "Selected";
		
		return name;
		
	}
	
	@Override
	public Class getColumnClass(int columnIndex) {
		
		Class type;
		
		if (columnIndex < columnOrder.length)
			type = ContributorRecord.getColumnClass(columnOrder[columnIndex]);
		else type = Boolean.class;
		
		return type;
		
	}
	
	@Override
	public Object getValue(ContributorRecord entry, int columnIndex) {
		
		Object value;
		
		// The selection cell is true exactly when the set holds the record.
		if (columnIndex < columnOrder.length)
			value = entry.getValue(columnOrder[columnIndex]);
		else value = selected.contains(entry);
		
		return value;
		
	}
	
	@Override
	public boolean isEditable(ContributorRecord entry,
		int columnIndex) {
		
		boolean eligible;
		
		// Record columns are never editable; the check box is editable only where the filter says
		// the record is selectable.
		if (columnIndex < columnOrder.length) eligible = false;
		else eligible = filter.isSelectable(entry);
		
		return eligible;
		
	}
	
	@Override
	public void setValue(ContributorRecord entry,
		int columnIndex, Object value) {
		
		// Writes to any other column are ignored; a tick adds the record to the shared set and an
		// untick removes it, so a duplicate tick has no further effect.
		if (columnIndex == columnOrder.length) {
			
			boolean isSelected = (Boolean) value;
			
			if (isSelected) selected.add(entry);
			else selected.remove(entry);
			
		}
		
	}
	
	@Override
	public void setFormValues(Map<Integer,Object> filterFields) {

		// Stores a copy of the filter fields, or null when none are given.
		owner.panelHost.formValues = filterFields != null ? new HashMap<Integer,Object>(filterFields) : null;
		
	}
	
}
