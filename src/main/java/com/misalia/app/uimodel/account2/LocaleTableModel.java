/*
 * Maps locale entries onto two table columns. Column 0 holds the Locale itself and is editable;
 * column 1 shows its text form and is read-only. Cell edits and row changes mark the view model
 * modified.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.basis.util.text.TextUtil;

import java.util.Locale;

class LocaleTableModel extends ColumnTableModel<LocaleEntry> {
    LocaleTableModel(ViewModel viewModel) {
        super(ViewModel.COLUMN_NAMES);
        this.viewModel = viewModel;
    }

    @Override
    public Object getValue(LocaleEntry row, int columnIndex) {
        switch (columnIndex) {
        case 0:
            return row.getLocale();
        case 1:
            return TextUtil.orDefault(TextUtil.toText(row.getLocale()), "");
        }

        // Only indexes 0 and 1 exist, matching the two-entry ViewModel.COLUMN_NAMES; any other
        // index throws.
        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }

    @Override
    public void setValue(LocaleEntry row, int columnIndex, Object data) {
        switch (columnIndex) {
        case 0:
            // Any value that is not a Locale, null included, clears the entry's locale. The model
            // is marked modified in both cases.
            if (data instanceof Locale) {
                row.setLocale((Locale) data);
            } else {
                row.setLocale(null);
            }

            viewModel.markModified();
            return;
        case 1:
            // Column 1 is derived from column 0, so writes to it are ignored and do not mark
            // anything modified.
            return;
        }

        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }

    @Override
    public boolean isCellEditable(LocaleEntry row, int columnIndex) {
        // A row that is not editable locks every column. isReadOnly and isFixed report the same
        // flag.
        if (!row.isEditable()) {
            return false;
        }

        switch (columnIndex) {
        case 0:
            return true;
        case 1:
            return false;
        }

        return false;
    }

    public boolean isReadOnly(LocaleEntry row) {
        return !row.isEditable();
    }

    public boolean isFixed(LocaleEntry row) {
        return !row.isEditable();
    }

    public void rowsChanged() {
        viewModel.markModified();
    }

    final ViewModel viewModel;
}
