package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.SortableTableModel;
import com.misalia.app.core.entity.record.ContributorField;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Sortable table model over contributor fields. columnOrder maps each table column to a field
 * column; it is the identity here, so column 2 shows field column 2. setFormValues keeps the
 * filter values in the host module's pendingFormValues, where ContributorOwnerSupplier picks them
 * up for the next binding.
 */
final class ParticipantColumnModel extends SortableTableModel<ContributorField> {
	
	private final int[] columnOrder = { 0, 1, 2, 3, 4 };
	
	final ContributorPanelModel owner;
	
	ParticipantColumnModel(ContributorPanelModel owner) {
		this.owner = owner;
	}
	
	@Override
	public int getColumnCount() {
		return columnOrder.length;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return ContributorField.getColumnName(columnOrder[columnIndex]);
	}
	
	@Override
	public Object getValue(ContributorField entry, int columnIndex) {
		return entry.getValue(columnOrder[columnIndex]);
	}
	
	@Override
	public Comparator getComparator(int columnIndex) {
		return ContributorField.getComparator(columnOrder[columnIndex]);
	}
	
	@Override
	public void setFormValues(Map<Integer,Object> filterFields) {
		
		// Stores a copy, so later changes to the caller's map do not reach the saved filters; a
		// null clears them.
		owner.panelHost.pendingFormValues = filterFields != null ? new HashMap<Integer,Object>(filterFields) : null;
		
	}
	
}
