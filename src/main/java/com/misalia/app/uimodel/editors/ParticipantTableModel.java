/*
 * Maps participant entries to four columns: participant, user account, in charge and to be
 * notified. It controls editing, write-back, sorting and filtering for each column. Each completed
 * write marks the editor modified. A column index outside 0 to 3 throws IllegalArgumentException
 * in value, write and comparator lookups.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.data.model.entity.ParticipantEntry;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.util.lang.RowFilter;
import com.misalia.basis.util.text.Strings;

import java.util.Comparator;

class ParticipantTableModel extends ColumnTableModel<ParticipantEntry> {

	final ParticipantEditor owner;

	public ParticipantTableModel(ParticipantEditor owner) {
		super(ParticipantEditor.ROLE_NAMES, ParticipantEditor.COLUMN_TYPES);
		this.owner= owner;
	}

	@Override
	public Object getValueAt(ParticipantEntry row, int column) {
		switch (column) {
			case 0:
				return row.getParticipant();
			case 1:
				return row.getUserAccount();
			case 2:
				return row.isInCharge();
			case 3:
				return row.isToBeNotified();
			default:
				throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
		}
	}

	@Override
	public boolean isCellEditable(ParticipantEntry row, int column) {
		if (!owner.isEditingEnabled()) {
			return false;
		}
		else if (column== 2) {
			return true;
		}
		else if (column== 3) {
			return true;
		}
		else if (!row.isEditable()) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public void setValueAt(ParticipantEntry row, int column, Object value) {
		// Writes are dropped while either combo list is adjusting; picks from the combos reach the
		// row through their own selection listeners instead.
		if (owner.inChargeList.isAdjusting() || owner.notifyList.isAdjusting()) {
			return;
		}
		switch (column) {
			case 0:
				row.setParticipant((EntityRef) value);
				break;
			case 1:
				row.setUserAccount((UserAccount) value);
				break;
			case 2:
				// A null flag value is stored as false, so the entry's flags are never set to
				// null.
				row.setInCharge(Strings.defaultIfNull((Boolean) value, Boolean.FALSE));
				break;
			case 3:
				row.setToBeNotified(Strings.defaultIfNull((Boolean) value, Boolean.FALSE));
				break;
			default:
				throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
		}
		owner.markModified();
	}

	@Override
	public Comparator getComparator(int column) {
		switch (column) {
			case 0:
				return EntityRef.COMPARATOR;
			case 1:
				// User accounts sort by store through NotifyOrderComparator; the two flag columns
				// share Strings.NATURAL_ORDER.
				return new NotifyOrderComparator(this);
			case 2:
			case 3:
				return Strings.NATURAL_ORDER;
			default:
				throw new IllegalArgumentException("Column Index ["+column+"] not defined.");
		}
	}

	@Override
	public RowFilter createFilter(int column, Object value) {
		if (column== 1) {
			// Only the user account column gets its own filter, which matches by store; the other
			// columns use the inherited filter.
			return new NotifyFilter(this, value);
		}
		else {
			return super.createFilter(column, value);
		}
	}

	public void refresh() {
		owner.markModified();
	}

}
