/*
 * Maps each AccountAuthorization row to two columns, the account and its designer flag, in the
 * order of AccountModel's column arrays. Reads, edit checks, writes, comparators and filters are
 * each switched on the column index. Reads, writes and comparators reject any other index with
 * IllegalArgumentException. Every successful write marks the owning model dirty.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.model.workspace.AccountAuthorization;
import com.misalia.basis.util.lang.RowFilter;
import com.misalia.basis.util.text.Strings;

import java.util.Comparator;

class AccountRecordTableModel extends ColumnTableModel<AccountAuthorization> {
    final AccountModel owner;

    /**
     * インスタンスを生成します。
     *
     */
    public AccountRecordTableModel(AccountModel owner) {
        super(AccountModel.COLUMN_NAMES, AccountModel.COLUMN_TYPES);

        this.owner = owner;
    }

    /**
     * record からデータを取得して返します。
     * @param record
     * @param column
     * @return column に対応するデータ。
     */
    @Override
    public Object getValue(AccountAuthorization record, int column) {
        switch (column) {
            case 0:
                return record.getAccount();
            case 1:
                return record.isDesigner();
            default:
		throw new IllegalArgumentException(
		    "Column Index [" + column + "] not defined.");
        }
    }

    /**
     * 指定された column の編集が許可されているかどうか。
     */
    @Override
    public boolean isEditable(AccountAuthorization record, int column) {
	// A read-only owner blocks every cell. Because this check comes before the switch, even a bad
	// index returns false then.
	if (!owner.isEditable()) {
	    return false;
	}

	switch (column) {
            case 0:
                // The account cell follows the row's own flag, while the designer cell is editable
                // whenever the owner is.
                return record.isAccountEditable();
            case 1:
                return true;
            default:
		throw new IllegalArgumentException(
		    "Column Index [" + column + "] not defined.");
        }
    }

    /**
     * record の column に value をセットします。
     */
    @Override
    public void setValue(AccountAuthorization record, int column, Object value) {
        switch (column) {
            case 0:
                // The cast expects a UserAccount for column 0, and the next case expects a Boolean
                // for column 1. A wrong type throws ClassCastException.
                record.setAccount((UserAccount)value);
                break;
            case 1:
                record.setDesigner(((Boolean) value).booleanValue());
                break;
            default:
		throw new IllegalArgumentException(
		    "Column Index [" + column + "] not defined.");
        }
        // This is reached only after a successful write, because the default case throws first.
        owner.markDirty();
    }

    public Comparator getComparator(int column) {
        switch (column) {
            case 0:
                return new RecordComparator(this);
            case 1:
                return Strings.COMPARATOR;
            default:
                throw new IllegalArgumentException(
                    "Column Index [" + column + "] not defined.");
        }
    }

    @Override
    public RowFilter createFilter(int column, Object value) {
        switch (column) {
            case 0:
                // Only the account column gets its own filter; column 1 and any other index use
                // the parent's filter.
                return new RecordFilter(this, value);
            case 1:
                break;
        }
        return super.createFilter(column, value);
    }

    public void notifyChanged() {
        owner.markDirty();
    }
}
