/*
 * Column model for locale entries: it reads and writes each row's locale and reports every write
 * through LocaleModel.onEdited. Unassigned entries can be edited or deleted as rows but have no
 * editable cells. Assigned entries allow only the locale cell.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.common.ui.ColumnModel;
import com.misalia.basis.util.text.TextUtil;

import java.util.Locale;

class LocaleTableModel extends ColumnModel<LocaleEntry> {
    final LocaleModel view;

    LocaleTableModel(LocaleModel view) {
        super(LocaleModel.COLUMN_NAMES);
        this.view = view;
    }

    @Override
    public Object getCellValue(LocaleEntry entry, int columnIndex) {
        // Column 0 returns the Locale itself. Column 1 returns its text form, with an empty string
        // passed as the default to TextUtil.orDefault.
        switch (columnIndex) {
            case 0:
                return entry.getLocale();
            case 1:
                return TextUtil.orDefault(TextUtil.toText(entry.getLocale()), "");
            default:
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public void setCellValue(LocaleEntry entry, int columnIndex, Object value) {
        switch (columnIndex) {
            case 0:
                // Any value that is not a Locale, null included, clears the entry's locale; the
                // model is marked modified either way.
                if (value instanceof Locale) {
                    entry.setLocale((Locale) value);
                } else {
                    entry.setLocale(null);
                }
                view.onEdited();
                return;
            case 1:
                // Read-only.
                return;
            default:
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(LocaleEntry entry, int columnIndex) {
        // Checked first, so an unassigned entry has no editable cell in any column.
        if (!entry.isAssigned()) {
            // Blank entry. Can't choose locale.
            return false;
        }
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean isEditable(LocaleEntry entry) {
        return !entry.isAssigned(); // Only blank entry can be edited.
    }

    @Override
    public boolean isDeletable(LocaleEntry entry) {
        return !entry.isAssigned(); // Only blank entry can be deleted.
    }

    @Override
    public void refresh() {
        // A refresh counts as an edit: it marks the model modified and fires a change.
        view.onEdited();
    }
}
