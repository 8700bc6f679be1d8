/*
 * Maps LabelEntry objects onto the three label columns. It converts between cell values and entry
 * fields, blocks edits while the presenter is not editable, marks the presenter edited after each
 * write, and supplies a comparator for each column. Column indexes follow LabelModel.COLUMN_NAMES.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.LabelAccess;
import com.misalia.app.domain.access.model.LabelEntry;
import com.misalia.app.common.rows.BaseTableModel;
import com.misalia.basis.model.data.Account;
import com.misalia.basis.label.Label;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.util.lang.Comparisons;
import com.misalia.basis.util.text.TextUtil;

import java.util.Comparator;

class LabelTableModel extends BaseTableModel<LabelEntry> {
    final LabelModel presenter;
    
    public LabelTableModel(LabelModel presenter) {
        super(LabelModel.COLUMN_NAMES);
        this.presenter = presenter;
    }

	@Override
    public Object getValueAt(LabelEntry entry, int column) {
        switch (column) {
            case 0:
				// The label is shown as display text; edits in this column are turned back into a
				// label with Label.parse.
				return TextUtil.toDisplayText(entry.label());
            case 1:
                return DialogFactory.nameOf(entry);
            case 2:
				if (entry == null) {
					return null;
				}
                return entry.getAccessType();
            default:
                // Only indexes 0 to 2 exist; for example, column 3 throws "Column Index [3] not
                // defined."
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(LabelEntry entry, int column) {
        // While the presenter is not editable, no cell can be edited; otherwise only the label
        // column depends on the entry itself.
        if (!presenter.isEditable()) {
            return false;
        }

        switch (column) {
            case 0:
                return entry.isLabelEditable();
            case 1:
                return true;
            case 2:
                return true;
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public void setValueAt(
			LabelEntry entry,
            int column,
            Object value)
	{
		// Writes that arrive while the access-type list is adjusting are dropped entirely,
		// including the markEdited call.
		if (presenter.labelList.isAdjusting()) {
			return;
		}

        switch (column) {
            case 0:
                // The cell value must be a String here; any other type fails the cast.
                entry.setLabel(Label.parse((String) value));
                break;
            case 1:
                entry.setName((DialogFactory) value);
                break;
            case 2:
				// Anything that is not an Account is stored as null and clears the access type; a
				// String value, for instance, becomes null.
				entry.setAccessType(toDirectoryValue(value));
                break;
            default:
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }

        presenter.markEdited();
    }

	private Account<LabelAccess> toDirectoryValue(Object value) {
		if (value instanceof Account) {
			return (Account) value;
		}
		else {
			return null;
		}
	}
    /**
	 * Updates the rows after an edit operation.
     */
	public void editingDone() {
		// Marks the presenter edited once editing ends, whether or not setValueAt stored anything.
		presenter.markEdited();
	}

	public Comparator getComparator(int column) {
		switch (column) {
			case 0:
				return Comparisons.NATURAL_ORDER;
			case 1:
				// Column 1 has no comparator, so null is returned for it.
				return null;
			case 2:
				return Account.COMPARATOR;
			default:
				throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
	}
}
