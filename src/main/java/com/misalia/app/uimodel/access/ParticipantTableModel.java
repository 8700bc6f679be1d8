/*
 * Maps ParticipantRow objects onto the four participant columns. It reads values, decides which
 * cells can be edited, writes edits back to the row and marks the presenter edited. It also
 * supplies a comparator for each column and a sort-key filter for the participant column. Column
 * indexes follow ParticipantModel.COLUMN_NAMES.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.ParticipantRow;
import com.misalia.app.model.Participant;
import com.misalia.app.common.rows.BaseTableModel;
import com.misalia.basis.model.data.Account;
import com.misalia.basis.util.lang.Comparisons;
import com.misalia.basis.util.lang.ValueFilter;

import java.util.Comparator;

class ParticipantTableModel extends BaseTableModel<ParticipantRow> {
    final ParticipantModel presenter;
    
    public ParticipantTableModel(ParticipantModel presenter) {
        super(ParticipantModel.COLUMN_NAMES, ParticipantModel.COLUMN_TYPES);
        this.presenter = presenter;
    }

	@Override
    public Object getValueAt(ParticipantRow row, int column) {
        switch (column) {
            case 0:
                return row.getAccount();
            case 1:
                return row.getParticipant();
            case 2:
                return row.isInCharge();
            case 3:
                return row.isToBeNotified();
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    
	@Override
    public boolean isCellEditable(ParticipantRow row, int column) {
        // While the presenter is not editable, no cell is editable, whatever the column.
        if (!presenter.isEditable()) {
            return false;
        }
        
        if (column == 2) {
            // The _In Charge_ column is always editable.
            return true;
        }
        
        if (column == 3) {
            // The _To Be Notified_ column is always editable.
            return true;
        }
        
        // The other columns are only editable when the row allows it.
        if (!row.isNew()) {
            // For any column other than the two flags, cells on rows that are not new stay
            // read-only; InChargeSelectionListener applies the same rule to list picks.
            return false;
        }
        
        return true;
    }
    
	@Override
    public void setValueAt(
			ParticipantRow row,
            int column,
            Object value) {
        // Writes that arrive while either list holder is adjusting are dropped, including the
        // markEdited call, so they never flag the model as edited.
        if (presenter.inChargeList.isAdjusting()) {
            return;
        }

        if (presenter.notifyList.isAdjusting()) {
            return;
        }

        switch (column) {
            case 0:
                row.setAccount((Account) value);
                break;
            case 1:
                row.setParticipant((Participant) value);
                break;
			case 2: {
				// A null Boolean is stored as false, so a null value leads to setInCharge(false).
				boolean inChargeValue = Comparisons.defaultIfNull((Boolean) value, Boolean.FALSE).booleanValue();

				row.setInCharge(inChargeValue);
				break;
			}
			case 3: {
				boolean notifyValue = Comparisons.defaultIfNull((Boolean) value, Boolean.FALSE).booleanValue();

				row.setToBeNotified(notifyValue);
				break;
			}
            default:
                // Only indexes 0 to 3 exist; for example, column 4 throws "Column Index [4] not
                // defined."
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }

        presenter.markEdited();
    }

	public Comparator getComparator(int column) {
		switch (column) {
			case 0:
				return Account.COMPARATOR;
			case 1:
				// Participants sort by sort key, and a new comparator is built on each call.
				return new ParticipantIdComparator(this);
			case 2:
				return Comparisons.NATURAL_ORDER;
			case 3:
				return Comparisons.NATURAL_ORDER;
			default:
				throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
	}

	@Override
	public ValueFilter createFilter(int column, Object value) {
		// Only the participant column gets the sort-key filter; every other column uses the base
		// model's filter.
		if (column == 1) {
			return new ParticipantFilter(this, value);
		}
		else {
			return super.createFilter(column, value);
		}
	}

	/**
	 * Updates the rows after an edit operation.
	 */
	public void editingDone() {
		// Marks the presenter edited once editing ends, whether or not setValueAt stored anything.
		presenter.markEdited();
	}
}
