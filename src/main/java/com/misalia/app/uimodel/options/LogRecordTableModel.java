/*
 * Maps each log entry onto the six columns of LogRecordsModel.COLUMNS, in the same order, using
 * the owner's date format and translator.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.basis.util.lang.Comparators;

import java.util.Comparator;

class LogRecordTableModel extends RowTableModel<MasterLogEntry> {
    final LogRecordsModel owner;

    public LogRecordTableModel(LogRecordsModel owner) {
        super(LogRecordsModel.COLUMNS);
        this.owner = owner;
    }

    public Object getValueAt(MasterLogEntry record, int columnIndex) {
        switch (columnIndex) {
            // Formatted with the owner's shared medium-date, short-time format in the default
            // locale.
            case 0: return owner.dateFormat.format(record.loggedTime.toDate());
            case 1: return record.accountName;
            case 2: return record.applicationLabel;
            // Shows the translated type when a type key is set, and the raw object type only when
            // the key is null.
            case 3: return (record.objectTypeKey != null) ? owner.pageSource.translate(record.objectTypeKey) : record.objectType;
            case 4: return record.objectLabel;
            case 5: return record.action;
        }
        // Indexes run from 0 to 5; any other index throws.
        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }

    /**
     * Every column sorts with the same default comparator, whatever the column holds.
     */
    public Comparator getComparator(int columnIndex) {
        return Comparators.DEFAULT;
    }
}
