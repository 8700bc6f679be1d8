/*
 * Table model for locale entries with two columns: the locale itself and an encoded form derived
 * from it, which is read-only. Built-in rows can be neither edited nor selected. Each edit of
 * column 0 and each refresh calls back into the owning LocaleSelector's refreshLocales.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.basis.util.lang.UrlEncoder;

import java.util.Locale;

class LocaleTableModel extends RowTableModel<LocaleEntry> {
    final LocaleSelector owner;

    LocaleTableModel(LocaleSelector owner) {
        super(LocaleSelector.COLUMNS);
        this.owner = owner;
    }

    public Object getValueAt(LocaleEntry row, int columnIndex) {
        switch (columnIndex) {
            case 0: return row.getLocale();
            // Column 1 is computed from the row's locale on every read; encodeOrDefault falls back
            // to an empty string.
            case 1: return UrlEncoder.encodeOrDefault(UrlEncoder.encode(row.getLocale()), "");
        }
        // Only indexes 0 and 1 exist; any other index is a programming error and fails loudly.
        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }

    public void setValueAt(LocaleEntry row, int columnIndex, Object aValue) {
        switch (columnIndex) {
            case 0: {
                // Any value that is not a Locale, including null, clears the row's locale instead
                // of failing.
                if (aValue instanceof Locale)
                    row.setLocale((Locale) aValue);
                else
                    row.setLocale(null);
                // Notifies the owner after every change so it can recompute from the edited rows.
                owner.refreshLocales();
                return;
            }
            // Column 1 is derived from column 0, so writes to it are ignored.
            case 1: return;
        }
        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }

    @Override
    public boolean isCellEditable(LocaleEntry row, int columnIndex) {
        // Cells of built-in rows are never editable; for rows that are not built in only column 0
        // is.
        if (row.isBuiltIn())
            return false;
        switch (columnIndex) {
            case 0: return true;
            case 1: return false;
        }
        return false;
    }

    @Override
    public boolean isRowEditable(LocaleEntry row) {
        return !row.isBuiltIn();
    }

    @Override
    public boolean isRowSelectable(LocaleEntry row) {
        return !row.isBuiltIn();
    }

    @Override
    public void refresh() {
        owner.refreshLocales();
    }
}
