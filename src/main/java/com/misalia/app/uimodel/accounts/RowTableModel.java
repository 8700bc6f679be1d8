/*
 * Maps AccountEntry rows to the panel's two columns, the user account and its designer flag, and
 * writes edits back into the entry. Every successful write calls the panel's markModified. Whether
 * a cell is editable also depends on whether the panel allows editing at all. Column 0 sorts and
 * filters by account key through RowComparator and RowFilter, while column 1 uses the natural
 * order and the inherited filter.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.common.ui.ColumnModel;
import com.misalia.app.model.data.ledger.AccountEntry;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.util.lang.Comparisons;
import com.misalia.basis.util.lang.Filter;

import java.util.Comparator;

class RowTableModel extends ColumnModel<AccountEntry> {
  final AccountPanel owner;

  public RowTableModel(AccountPanel owner) {
    super(AccountPanel.COLUMN_NAMES, AccountPanel.COLUMN_TYPES);
    this.owner = owner;
  }

  @Override
  public Object getValue(AccountEntry rowItem, int col) {
    switch (col) {
      case 0:
        return rowItem.getUser();
      case 1:
        return rowItem.isDesigner();
      default:
        throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }
  }

  @Override
  public boolean isEditable(AccountEntry rowItem, int col) {
    // The panel-wide check runs first. When editing is off, the column index is never examined, so
    // even an invalid index returns false.
    if (!owner.isEditingAllowed()) return false;

    switch (col) {
      case 0:
        // The user cell is editable row by row. The designer flag is editable whenever the panel
        // allows editing.
        return rowItem.isUserEditable();
      case 1:
        return true;
      default:
        throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }
  }

  @Override
  public void setValue(AccountEntry rowItem, int col, Object newValue) {
    switch (col) {
      case 0:
        rowItem.setUser((UserAccount) newValue);
        break;
      case 1:
        rowItem.setDesigner((Boolean) newValue);
        break;
      default:
        throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }

    // This line is reached only after a valid column was written, because the default branch
    // throws first.
    owner.markModified();
  }

  public Comparator getComparator(int col) {
    switch (col) {
      case 0:
        return new RowComparator(this);
      case 1:
        return Comparisons.NATURAL;
      default:
        throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }
  }

  @Override
  public Filter createFilter(int col, Object value) {
    switch (col) {
      case 0:
        return new RowFilter(this, value);
      case 1:
        // Column 1 and every other index fall back to the inherited filter. Unlike the other
        // methods here, this one rejects no index.
        return super.createFilter(col, value);
      default:
        return super.createFilter(col, value);
    }
  }

  public void fireRefresh() {
    owner.markModified();
  }
}
